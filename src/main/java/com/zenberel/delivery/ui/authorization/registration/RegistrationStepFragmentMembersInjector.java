/*
 * Static setters that write the RegistrationForm and RegistrationStep fields of a
 * RegistrationStepFragment directly, so those fields must be visible in this package; the two are
 * independent and can run in either order.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

public final class RegistrationStepFragmentMembersInjector {

    public static void injectForm(RegistrationStepFragment instance, RegistrationForm
            registrationForm) {
        instance.registrationForm = registrationForm;
    }

    public static void injectStep(RegistrationStepFragment instance, RegistrationStep
            registrationStep) {
        instance.registrationStep = registrationStep;
    }
}
