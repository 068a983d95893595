package com.zenberel.delivery.ui.authorization.registration;

/**
 * Dagger Android injector for RegistrationFormFragment, with Builder as the factory taking that
 * fragment.
 */
public interface RegistrationFormSubcomponent extends dagger.android.AndroidInjector<RegistrationFormFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationFormFragment> {}
}
