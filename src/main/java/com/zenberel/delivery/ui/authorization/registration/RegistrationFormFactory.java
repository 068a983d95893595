/*
 * Dagger factory that builds a RegistrationForm by passing the RegistrationFormProviderContract
 * from its provider to RegistrationModule.provideRegistrationForm. get() resolves the provider and
 * delegates to the static provideRegistrationForm, which wiring code can also call directly with a
 * ready contract.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationFormFactory implements Factory<RegistrationForm> {
  private final RegistrationModule module;

  private final Provider<RegistrationFormProviderContract> formProvider;

  public RegistrationFormFactory(
      RegistrationModule module,
      Provider<RegistrationFormProviderContract> formProvider) {
    this.module = module;
    this.formProvider = formProvider;
  }

  @Override
  public RegistrationForm get() {
    // Nothing is cached here: every get() fetches the contract again and asks the module again.
    return provideRegistrationForm(module, formProvider.get());
  }

  public static RegistrationFormFactory create(
      RegistrationModule module,
      Provider<RegistrationFormProviderContract> formProvider) {
    return new RegistrationFormFactory(module, formProvider);
  }

  public static RegistrationForm provideRegistrationForm(
      RegistrationModule instance,
      RegistrationFormProviderContract formProvider) {
    // A null result from the module method is not passed on; checkNotNullFromProvides throws a
    // NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationForm(formProvider));
  }
}
