/*
 * Dagger Android injector for RegistrationFileFieldFragment; the nested Builder is the factory
 * that creates one for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationFileFieldFragment;

public interface RegistrationFileFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationFileFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationFileFieldFragment> {}
}
