/*
 * Dagger factory that obtains the RegistrationStep for a RegistrationStepFragment by passing that
 * fragment and the RegistrationForm to RegistrationModule.provideRegistrationStep. get() resolves
 * the fragment provider before the form provider and delegates to the static provideStep.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationStepFormFactory implements Factory<RegistrationStep> {
  private final RegistrationModule module;

  /**
   * The step depends on the fragment instance, so this binding only resolves where the fragment
   * itself is bound.
   */
  private final Provider<RegistrationStepFragment> fragmentProvider;

  private final Provider<RegistrationForm> formProvider;

  public RegistrationStepFormFactory(
      RegistrationModule module,
      Provider<RegistrationStepFragment> fragmentProvider,
      Provider<RegistrationForm> formProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
  }

  @Override
  public RegistrationStep get() {
    return provideStep(module, fragmentProvider.get(), formProvider.get());
  }

  public static RegistrationStepFormFactory create(
      RegistrationModule module,
      Provider<RegistrationStepFragment> fragmentProvider,
      Provider<RegistrationForm> formProvider) {
    return new RegistrationStepFormFactory(module, fragmentProvider, formProvider);
  }

  public static RegistrationStep provideStep(
      RegistrationModule instance,
      RegistrationStepFragment fragment,
      RegistrationForm form) {
    // A null step from the module is rejected with a NullPointerException by
    // checkNotNullFromProvides rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationStep(fragment, form));
  }
}
