/*
 * Dagger Android injector for RegistrationCheckboxFieldFragment; the nested Builder is the factory
 * that creates one for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationCheckboxFieldFragment;

public interface RegistrationCheckboxFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationCheckboxFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationCheckboxFieldFragment> {}
}
