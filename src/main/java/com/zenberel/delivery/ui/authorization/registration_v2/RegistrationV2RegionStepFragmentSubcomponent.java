/*
 * Dagger subcomponent that injects a RegistrationV2RegionStepFragment; the nested Builder,
 * declared as a Subcomponent.Factory, creates the injector from the fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2RegionStepFragmentSubcomponent extends AndroidInjector<RegistrationV2RegionStepFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2RegionStepFragment> {}
}
