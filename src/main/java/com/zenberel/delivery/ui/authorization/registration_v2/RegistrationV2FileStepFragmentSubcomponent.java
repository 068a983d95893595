/*
 * Dagger subcomponent that injects a RegistrationV2FileStepFragment; its nested Builder, a
 * Subcomponent.Factory, creates the injector from the fragment and the annotation declares no
 * modules.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStepFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2FileStepFragmentSubcomponent extends AndroidInjector<RegistrationV2FileStepFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2FileStepFragment> {}
}
