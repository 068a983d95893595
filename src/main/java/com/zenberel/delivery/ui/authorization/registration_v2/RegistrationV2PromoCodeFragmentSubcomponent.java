/*
 * Dagger subcomponent for injecting RegistrationV2PromoCodeFragment; its nested Builder is a
 * Subcomponent.Factory that takes the fragment and returns an injector for its members.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodeFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2PromoCodeFragmentSubcomponent extends AndroidInjector<RegistrationV2PromoCodeFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2PromoCodeFragment> {}
}
