/*
 * Dagger subcomponent for injecting RegistrationV2EmploymentTypeFragment; the nested Builder
 * extends AndroidInjector.Factory, so it takes the fragment instance and produces the injector
 * that fills its members.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypeFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2EmploymentTypeFragmentSubcomponent extends AndroidInjector<RegistrationV2EmploymentTypeFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2EmploymentTypeFragment> {}
}
