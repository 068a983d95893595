/*
 * Dagger subcomponent for member injection into RegistrationV2HeaderFragment; the nested Builder,
 * a Subcomponent.Factory, produces the injector from the fragment, with no modules declared.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2HeaderFragmentSubcomponent extends AndroidInjector<RegistrationV2HeaderFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2HeaderFragment> {}
}
