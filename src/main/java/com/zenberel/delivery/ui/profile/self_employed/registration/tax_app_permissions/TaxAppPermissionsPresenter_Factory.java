/*
 * Builds a TaxAppPermissionsPresenter for Dagger from a SelfEmployedRepository, Strings and a
 * CourierProvider, which are taken from their providers each time get is called. Construction only
 * stores the module and the providers. The work happens in the module's createPresenter, which
 * receives the repository, strings and courier provider in that order. checkNotNullFromProvides
 * raises an exception if createPresenter returns null, so callers never get a null presenter.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import selfemployed.SelfEmployedRepository;

import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class TaxAppPermissionsPresenter_Factory implements Factory<TaxAppPermissionsPresenter> {
  /**
   * Holds createPresenter; this factory only gathers its arguments and checks the result.
   */
  private final TaxAppPermissionsPresenterFactory module;
  /**
   * Supplies the SelfEmployedRepository passed to createPresenter.
   */
  private final Provider<SelfEmployedRepository> selfEmployedRepositoryProvider;
  private final Provider<Strings> stringsProvider;
  /**
   * Supplies the CourierProvider passed as the third argument to createPresenter.
   */
  private final Provider<CourierProvider> courierProvider;

  public TaxAppPermissionsPresenter_Factory(
      TaxAppPermissionsPresenterFactory module,
      Provider<SelfEmployedRepository> selfEmployedRepositoryProvider,
      Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.selfEmployedRepositoryProvider = selfEmployedRepositoryProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
  }

  public static TaxAppPermissionsPresenter_Factory create(
      TaxAppPermissionsPresenterFactory module,
      Provider<SelfEmployedRepository> selfEmployedRepositoryProvider,
      Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    return new TaxAppPermissionsPresenter_Factory(module, selfEmployedRepositoryProvider, stringsProvider, courierProvider);
  }

  /**
   * Static so that Dagger can call it directly with ready values. The parameter named provider is
   * the CourierProvider instance, not a javax Provider.
   */
  public static TaxAppPermissionsPresenter provideTaxAppPermissionsPresenter(
      TaxAppPermissionsPresenterFactory module,
      SelfEmployedRepository repository,
      Strings strings,
      CourierProvider provider) {
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(repository, strings, provider));
  }

  @Override
  public TaxAppPermissionsPresenter get() {
    // Every call asks all three providers again, so a fresh presenter is built each time.
    return provideTaxAppPermissionsPresenter(module, selfEmployedRepositoryProvider.get(), stringsProvider.get(), courierProvider.get());
  }
}
