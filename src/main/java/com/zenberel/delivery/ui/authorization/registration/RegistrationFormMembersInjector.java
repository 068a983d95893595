/*
 * Static helper that sets the AuthorizationProvider field of a RegistrationFormFragment by direct
 * assignment, so that field cannot be private.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.AuthorizationProvider;

public final class RegistrationFormMembersInjector {

    public static void injectAuthorizationProvider(RegistrationFormFragment instance,
                                                   AuthorizationProvider authorizationProvider) {
        instance.authorizationProvider = authorizationProvider;
    }
}
