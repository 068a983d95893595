/*
 * Dagger subcomponent that performs member injection for RegistrationV2FieldDescriptionFragment;
 * the nested Builder, annotated as a Subcomponent.Factory, turns a fragment instance into its
 * injector.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RegistrationV2FieldDescriptionFragmentSubcomponent extends AndroidInjector<RegistrationV2FieldDescriptionFragment> {

  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<RegistrationV2FieldDescriptionFragment> {}
}
