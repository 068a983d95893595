/*
 * Dagger factory that builds a RegionListPresenter by handing five dependencies to a
 * RegionListPresenterFactory module. get reads the fragment, country, region, order list and
 * strings providers in that order and passes the values to newInstance. newInstance calls the
 * module's createPresenter and rejects a null result. create and the constructor build the same
 * factory, and newInstance can also be called directly with ready values.
 */
package com.zenberel.delivery.ui.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.region.RegionProviderContract;

import javax.inject.Provider;

public final class RegionListPresenterFactory2 implements Factory<RegionListPresenter> {
  /**
   * Module whose createPresenter does the construction; it is held directly, not through a
   * Provider.
   */
  private final RegionListPresenterFactory module;

  private final Provider<RegionListFragment> fragmentProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<OrderListProvider> orderListProvider;

  private final Provider<Strings> stringsProvider;

  public RegionListPresenterFactory2(
      RegionListPresenterFactory module,
      Provider<RegionListFragment> fragmentProvider,
      Provider<CountryProvider> countryProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<OrderListProvider> orderListProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.countryProvider = countryProvider;
    this.regionProvider = regionProvider;
    this.orderListProvider = orderListProvider;
    this.stringsProvider = stringsProvider;
  }

  public static RegionListPresenterFactory2 create(RegionListPresenterFactory module,
      Provider<RegionListFragment> fragmentProvider, Provider<CountryProvider> countryProvider,
      Provider<RegionProviderContract> regionProvider, Provider<OrderListProvider> orderListProvider,
      Provider<Strings> stringsProvider) {
    return new RegionListPresenterFactory2(module, fragmentProvider, countryProvider, regionProvider, orderListProvider, stringsProvider);
  }

  public static RegionListPresenter newInstance(RegionListPresenterFactory instance,
      RegionListFragment fragment, CountryProvider countryProvider,
      RegionProviderContract regionProvider, OrderListProvider orderListProvider,
      Strings strings) {
    // checkNotNullFromProvides throws a NullPointerException if createPresenter returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, countryProvider, regionProvider, orderListProvider, strings));
  }

  @Override
  public RegionListPresenter get() {
    // Every call asks each provider again, so any reuse of instances depends on those providers
    // and on createPresenter.
    return newInstance(module, fragmentProvider.get(), countryProvider.get(), regionProvider.get(), orderListProvider.get(), stringsProvider.get());
  }
}
