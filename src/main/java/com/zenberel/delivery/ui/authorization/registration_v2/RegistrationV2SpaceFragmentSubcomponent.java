/*
 * Dagger subcomponent that injects a RegistrationV2SpaceFragment; its nested Builder, a
 * Subcomponent.Factory, turns the fragment instance into its injector, with no modules.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpaceFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2SpaceFragmentSubcomponent extends AndroidInjector<RegistrationV2SpaceFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2SpaceFragment> {}
}
