/*
 * Dagger subcomponent for member injection into RegistrationV2TextFieldFragment; the nested
 * Builder, a Subcomponent.Factory, creates the injector from the given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2TextFieldFragmentSubcomponent extends AndroidInjector<RegistrationV2TextFieldFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2TextFieldFragment> {}
}
