/*
 * Dagger subcomponent that injects a RegistrationV2GstComplianceFieldFragment; its nested Builder
 * extends AndroidInjector.Factory and builds the injector from the fragment instance it receives.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstComplianceFieldFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2GstComplianceFieldFragmentSubcomponent extends AndroidInjector<RegistrationV2GstComplianceFieldFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2GstComplianceFieldFragment> {}
}
