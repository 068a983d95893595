/*
 * Dagger subcomponent for member injection into RegistrationV2CitizenshipFragment; its nested
 * Builder is a Subcomponent.Factory that receives the fragment instance and returns the injector
 * for it.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship.RegistrationV2CitizenshipFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2CitizenshipFragmentSubcomponent extends AndroidInjector<RegistrationV2CitizenshipFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2CitizenshipFragment> {}
}
