package com.zenberel.delivery.ui.authorization.registration;

/**
 * Dagger Android injector for RegistrationStepFragment, with Builder as the factory taking that
 * fragment.
 */
public interface RegistrationStepSubcomponent extends dagger.android.AndroidInjector<RegistrationStepFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationStepFragment> {}
}
