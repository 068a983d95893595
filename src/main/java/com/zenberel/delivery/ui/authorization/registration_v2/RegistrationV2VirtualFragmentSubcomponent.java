/*
 * Dagger subcomponent that injects a RegistrationV2VirtualFragment; its nested Builder, a
 * Subcomponent.Factory, creates the injector from the fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2VirtualFragmentSubcomponent extends AndroidInjector<RegistrationV2VirtualFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2VirtualFragment> {}
}
