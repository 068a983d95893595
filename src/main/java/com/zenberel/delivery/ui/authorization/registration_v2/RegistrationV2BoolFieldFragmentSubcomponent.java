/*
 * Dagger subcomponent that injects the members of a RegistrationV2BoolFieldFragment; the nested
 * Builder, declared as a Subcomponent.Factory, creates that injector from the fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2BoolFieldFragmentSubcomponent extends AndroidInjector<RegistrationV2BoolFieldFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2BoolFieldFragment> {}
}
