/*
 * Dagger Android injector for RegistrationCitizenshipFieldFragment; its nested Builder is the
 * factory that yields an injector for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationCitizenshipFieldFragment;

public interface RegistrationCitizenshipFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationCitizenshipFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationCitizenshipFieldFragment> {}
}
