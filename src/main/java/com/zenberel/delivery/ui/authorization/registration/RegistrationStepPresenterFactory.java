package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import app.abtest.AbTestProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;

/**
 * Builds the step presenter from the form, the current step, the A/B test provider, the app config
 * and string resources.
 */
public final class RegistrationStepPresenterFactory implements Factory<RegistrationStepPresenter> {
  private final RegistrationModule module;

  private final Provider<RegistrationForm> formProvider;

  private final Provider<RegistrationStep> stepProvider;

  /**
   * Field names do not follow the types. dataProvider yields the AbTestProvider, and
   * resourcesProvider yields the Strings.
   */
  private final Provider<AbTestProvider> dataProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<Strings> resourcesProvider;

  public RegistrationStepPresenterFactory(RegistrationModule module,
      Provider<RegistrationForm> formProvider, Provider<RegistrationStep> stepProvider,
      Provider<AbTestProvider> dataProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<Strings> resourcesProvider) {
    this.module = module;
    this.formProvider = formProvider;
    this.stepProvider = stepProvider;
    this.dataProvider = dataProvider;
    this.appConfigProvider = appConfigProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RegistrationStepPresenter get() {
    // All five dependencies are resolved again on each call. The module's result is returned
    // without being stored.
    return provideStepPresenter(module, formProvider.get(), stepProvider.get(), dataProvider.get(), appConfigProvider.get(), resourcesProvider.get());
  }

  public static RegistrationStepPresenterFactory create(RegistrationModule module,
      Provider<RegistrationForm> formProvider, Provider<RegistrationStep> stepProvider,
      Provider<AbTestProvider> dataProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<Strings> resourcesProvider) {
    return new RegistrationStepPresenterFactory(module, formProvider, stepProvider, dataProvider, appConfigProvider, resourcesProvider);
  }

  /**
   * Parameter order here must match providePresenter. Each type appears once, so a swapped
   * argument fails to compile.
   */
  public static RegistrationStepPresenter provideStepPresenter(RegistrationModule instance,
      RegistrationForm form, RegistrationStep step, AbTestProvider dataProvider,
      AppConfigSource appConfigProvider, Strings resourcesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(form, step, dataProvider, appConfigProvider, resourcesProvider));
  }
}
