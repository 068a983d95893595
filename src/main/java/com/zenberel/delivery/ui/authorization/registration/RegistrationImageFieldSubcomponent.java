/*
 * Dagger Android injector for RegistrationImageFieldFragment; the nested Builder is the factory
 * that creates one for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationImageFieldFragment;

public interface RegistrationImageFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationImageFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationImageFieldFragment> {}
}
