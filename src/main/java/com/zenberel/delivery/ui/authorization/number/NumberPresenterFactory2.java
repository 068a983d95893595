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

/**
 * Dagger factory producing a NumberPresenter via NumberPresenterFactory.createPresenter, with the
 * fragment itself among the inputs.
 */
public final class NumberPresenterFactory2 implements Factory<NumberPresenter> {
  private final NumberPresenterFactory module;

  private final Provider<NumberFragment> fragmentProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<PhoneFormatProvider> dataProvider;

  private final Provider<RegistrationFormProviderContract> formProvider;

  private final Provider<RegistrationApi> registrationProvider;

  /**
   * Holds a MarketingSettingsProvider despite its name; it fills the createPresenter parameter in
   * that position.
   */
  private final Provider<MarketingSettingsProvider> phoneFormatterProvider;

  private final Provider<FakeEsiaInteractor> esiaProvider;

  private final Provider<Strings> stringsProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public NumberPresenterFactory2(NumberPresenterFactory module,
      Provider<NumberFragment> fragmentProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<PhoneFormatProvider> dataProvider, Provider<RegistrationFormProviderContract> formProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<MarketingSettingsProvider> phoneFormatterProvider,
      Provider<FakeEsiaInteractor> esiaProvider, Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.appConfigProvider = appConfigProvider;
    this.dataProvider = dataProvider;
    this.formProvider = formProvider;
    this.registrationProvider = registrationProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.esiaProvider = esiaProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public NumberPresenter get() {
    // Arguments are passed by position, so their order must match createPresenter's parameter
    // list; each provider is asked again on every get().
    return proxyProvidePresenter(module, fragmentProvider.get(), appConfigProvider.get(), dataProvider.get(), formProvider.get(), registrationProvider.get(), phoneFormatterProvider.get(), esiaProvider.get(), stringsProvider.get());
  }

  public static NumberPresenterFactory2 create(NumberPresenterFactory module,
      Provider<NumberFragment> fragmentProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<PhoneFormatProvider> dataProvider, Provider<RegistrationFormProviderContract> formProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<MarketingSettingsProvider> phoneFormatterProvider,
      Provider<FakeEsiaInteractor> esiaProvider, Provider<Strings> stringsProvider) {
    // Takes the same arguments in the same order as the constructor.
    return new NumberPresenterFactory2(module, fragmentProvider, appConfigProvider, dataProvider, formProvider, registrationProvider, phoneFormatterProvider, esiaProvider, stringsProvider);
  }

  public static NumberPresenter proxyProvidePresenter(NumberPresenterFactory instance,
      NumberFragment fragment, AppConfigSource appConfig, PhoneFormatProvider data,
      RegistrationFormProviderContract form, RegistrationApi registration,
      MarketingSettingsProvider phoneFormatter, FakeEsiaInteractor esia, Strings strings) {
    // A null from createPresenter throws NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, appConfig, data, form, registration, phoneFormatter, esia, strings));
  }
}
