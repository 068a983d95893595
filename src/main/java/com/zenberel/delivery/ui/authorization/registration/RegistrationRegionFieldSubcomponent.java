/*
 * Dagger Android injector for RegistrationRegionFieldFragment; the nested Builder is the factory
 * that creates one for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldFragment;

public interface RegistrationRegionFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationRegionFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationRegionFieldFragment> {}
}
