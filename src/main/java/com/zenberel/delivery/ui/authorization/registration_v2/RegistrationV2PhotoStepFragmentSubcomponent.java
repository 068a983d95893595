/*
 * Dagger subcomponent that injects a RegistrationV2PhotoStepFragment; the nested Builder, a
 * Subcomponent.Factory, creates the injector from the fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2PhotoStepFragmentSubcomponent extends AndroidInjector<RegistrationV2PhotoStepFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2PhotoStepFragment> {}
}
