/*
 * Dagger subcomponent that injects a RegistrationV2CompositeStepFragment; the nested Builder, a
 * Subcomponent.Factory, builds the injector from the fragment, and the empty annotation lists no
 * modules.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2CompositeStepFragmentSubcomponent extends AndroidInjector<RegistrationV2CompositeStepFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2CompositeStepFragment> {}
}
