package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import selfemployed.SelfEmployedRepository;

import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Dagger factory for the presenter built by TaxAppPermissionsPresenterFactory. Each get() calls
 * createPresenter again with freshly resolved dependencies.
 */
public final class TaxAppPermissionsPresenter_Factory implements Factory<TaxAppPermissionsPresenter> {
  private final TaxAppPermissionsPresenterFactory module;
  /**
   * Despite its name, this provider supplies the SelfEmployedRepository passed to createPresenter.
   */
  private final Provider<SelfEmployedRepository> routerProvider;
  private final Provider<Strings> stringsProvider;
  private final Provider<CourierProvider> courierProvider;

  public TaxAppPermissionsPresenter_Factory(
      TaxAppPermissionsPresenterFactory module,
      Provider<SelfEmployedRepository> routerProvider,
      Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
  }

  public static TaxAppPermissionsPresenter_Factory create(
      TaxAppPermissionsPresenterFactory module,
      Provider<SelfEmployedRepository> routerProvider,
      Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    return new TaxAppPermissionsPresenter_Factory(module, routerProvider, stringsProvider, courierProvider);
  }

  public static TaxAppPermissionsPresenter provideTaxAppPermissionsPresenter(
      TaxAppPermissionsPresenterFactory module,
      SelfEmployedRepository repository,
      Strings strings,
      CourierProvider provider) {
    // If createPresenter returns null, this throws a NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(repository, strings, provider));
  }

  @Override
  public TaxAppPermissionsPresenter get() {
    // The argument order must match createPresenter: repository, strings, then courier provider.
    return provideTaxAppPermissionsPresenter(module, routerProvider.get(), stringsProvider.get(), courierProvider.get());
  }
}
