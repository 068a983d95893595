/*
 * Builds a NumberPresenter for Dagger from a stored NumberPresenterFactory module and eight
 * providers. Each get() resolves the providers for the fragment, app config, phone format,
 * registration form, registration API, marketing settings, FakeEsiaInteractor and Strings. It then
 * passes them through proxyProvidePresenter to the module's createPresenter. proxyProvidePresenter
 * rejects a null result, and create is a static way to call the constructor.
 */
package com.zenberel.delivery.ui.authorization.number;

import cache.di.MarketingSettingsProvider;

import com.zenberel.delivery.model.registration.RegistrationApi;
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import esia.FakeEsiaInteractor;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;

import javax.inject.Provider;

import phoneformat.PhoneFormatProvider;

public final class NumberPresenterFactory2 implements Factory<NumberPresenter> {
  /**
   * The object whose createPresenter builds the presenter; the same instance is reused for every
   * get().
   */
  private final NumberPresenterFactory module;

  /**
   * The fragment is itself supplied through a provider, so the presenter is handed whatever
   * NumberFragment that provider returns at the moment get() runs.
   */
  private final Provider<NumberFragment> fragmentProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<PhoneFormatProvider> phoneFormatProvider;

  private final Provider<RegistrationFormProviderContract> formProvider;

  private final Provider<RegistrationApi> registrationProvider;

  private final Provider<MarketingSettingsProvider> marketingSettingsProvider;

  private final Provider<FakeEsiaInteractor> esiaProvider;

  private final Provider<Strings> stringsProvider;

  public NumberPresenterFactory2(NumberPresenterFactory module,
      Provider<NumberFragment> fragmentProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<PhoneFormatProvider> phoneFormatProvider, Provider<RegistrationFormProviderContract> formProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<MarketingSettingsProvider> marketingSettingsProvider,
      Provider<FakeEsiaInteractor> esiaProvider, Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.appConfigProvider = appConfigProvider;
    this.phoneFormatProvider = phoneFormatProvider;
    this.formProvider = formProvider;
    this.registrationProvider = registrationProvider;
    this.marketingSettingsProvider = marketingSettingsProvider;
    this.esiaProvider = esiaProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public NumberPresenter get() {
    // All eight providers are asked in the order createPresenter takes its arguments, on every
    // call and with no caching here, so any provider with side effects runs each time a presenter
    // is requested.
    return proxyProvidePresenter(module, fragmentProvider.get(), appConfigProvider.get(), phoneFormatProvider.get(), formProvider.get(), registrationProvider.get(), marketingSettingsProvider.get(), esiaProvider.get(), stringsProvider.get());
  }

  public static NumberPresenterFactory2 create(NumberPresenterFactory module,
      Provider<NumberFragment> fragmentProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<PhoneFormatProvider> phoneFormatProvider, Provider<RegistrationFormProviderContract> formProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<MarketingSettingsProvider> marketingSettingsProvider,
      Provider<FakeEsiaInteractor> esiaProvider, Provider<Strings> stringsProvider) {
    // Equivalent to calling the constructor, with the same arguments in the same order.
    return new NumberPresenterFactory2(module, fragmentProvider, appConfigProvider, phoneFormatProvider, formProvider, registrationProvider, marketingSettingsProvider, esiaProvider, stringsProvider);
  }

  public static NumberPresenter proxyProvidePresenter(NumberPresenterFactory instance,
      NumberFragment fragment, AppConfigSource appConfig, PhoneFormatProvider phoneFormat,
      RegistrationFormProviderContract form, RegistrationApi registration,
      MarketingSettingsProvider marketingSettings, FakeEsiaInteractor esia, Strings strings) {
    // checkNotNullFromProvides throws a NullPointerException when createPresenter returns null, so
    // that failure surfaces when the presenter is built.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, appConfig, phoneFormat, form, registration, marketingSettings, esia, strings));
  }
}
