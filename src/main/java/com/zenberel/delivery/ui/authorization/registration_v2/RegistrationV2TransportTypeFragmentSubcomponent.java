/*
 * Dagger subcomponent that injects a RegistrationV2TransportTypeFragment; the nested Builder
 * extends AndroidInjector.Factory, receiving the fragment and returning the injector that fills
 * its members.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypeFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2TransportTypeFragmentSubcomponent extends AndroidInjector<RegistrationV2TransportTypeFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2TransportTypeFragment> {}
}
