/*
 * Dagger factory for RegistrationStepPresenter: it keeps the RegistrationModule and five
 * providers, and each get() resolves the form, step, A/B test provider, app config and strings in
 * that order before handing them to RegistrationModule.providePresenter through the static
 * provideStepPresenter.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import app.abtest.AbTestProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;

public final class RegistrationStepPresenterFactory implements Factory<RegistrationStepPresenter> {
  /**
   * The module is held directly and shared by every get(); the other five dependencies are
   * providers resolved per call.
   */
  private final RegistrationModule module;

  private final Provider<RegistrationForm> formProvider;

  private final Provider<RegistrationStep> stepProvider;

  private final Provider<AbTestProvider> abTestProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<Strings> stringsProvider;

  public RegistrationStepPresenterFactory(RegistrationModule module,
      Provider<RegistrationForm> formProvider, Provider<RegistrationStep> stepProvider,
      Provider<AbTestProvider> abTestProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.formProvider = formProvider;
    this.stepProvider = stepProvider;
    this.abTestProvider = abTestProvider;
    this.appConfigProvider = appConfigProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public RegistrationStepPresenter get() {
    // Nothing is cached, so every call asks the module for a presenter again, and a provider that
    // throws aborts the call before the module is reached.
    return provideStepPresenter(module, formProvider.get(), stepProvider.get(), abTestProvider.get(), appConfigProvider.get(), stringsProvider.get());
  }

  public static RegistrationStepPresenterFactory create(RegistrationModule module,
      Provider<RegistrationForm> formProvider, Provider<RegistrationStep> stepProvider,
      Provider<AbTestProvider> abTestProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<Strings> stringsProvider) {
    return new RegistrationStepPresenterFactory(module, formProvider, stepProvider, abTestProvider, appConfigProvider, stringsProvider);
  }

  public static RegistrationStepPresenter provideStepPresenter(RegistrationModule instance,
      RegistrationForm form, RegistrationStep step, AbTestProvider abTestProvider,
      AppConfigSource appConfigProvider, Strings stringsProvider) {
    // checkNotNullFromProvides turns a null presenter from the module into a NullPointerException,
    // so callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(form, step, abTestProvider, appConfigProvider, stringsProvider));
  }
}
