/*
 * Wires an ActiveOrdersListPresenter from fourteen injected dependencies by delegating
 * construction to ActiveOrdersListPresenterFactory.createPresenter. The constructor and create
 * only store the module and the Provider handles, and nothing is resolved until get(). get() pulls
 * a value from every Provider and passes them to newInstance. newInstance forwards the same
 * values, minus the module, to createPresenter and rejects a null result. No presenter or
 * dependency is cached, so each get() builds a new presenter.
 */
package com.zenberel.delivery.ui.orders.active;

import time.Clock;

import colors.ColorProvider;

import com.zenberel.delivery.model.contract.ContractProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

import templates.ApiTemplateFormatter;

import timezone.TimeZoneProvider;

public final class ActiveOrdersListPresenterFactory2 implements Factory<ActiveOrdersListPresenter> {
  /**
   * Supplies createPresenter. It is passed directly, not through a Provider, so the same module
   * serves every get() call.
   */
  private final ActiveOrdersListPresenterFactory module;

  /**
   * Provides the fragment the presenter is built for. It is resolved per get() like the other
   * thirteen providers.
   */
  private final Provider<ActiveOrdersListFragment> fragmentProvider;

  private final Provider<OrderListProvider> orderListProvider;

  private final Provider<VersionHistoryProvider> versionHistoryProvider;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<VehicleRepository> vehicleProvider;

  private final Provider<Country> countryProvider;

  private final Provider<TimeZoneProvider> timeZoneProvider;

  private final Provider<Clock> clock;

  private final Provider<DateFormatter2> dateFormatter;

  private final Provider<CurrencyFormatUtils> currencyFormatter;

  private final Provider<Strings> stringResources;

  private final Provider<ColorProvider> colorProvider;

  private final Provider<ApiTemplateFormatter> templateFormatter;

  private final Provider<CourierProvider> courierProvider;

  /**
   * Arguments are matched by position across this constructor, create, newInstance and
   * module.createPresenter. Match by type when adding or reordering a dependency.
   */
  public ActiveOrdersListPresenterFactory2(
      ActiveOrdersListPresenterFactory module,
      Provider<ActiveOrdersListFragment> fragmentProvider,
      Provider<OrderListProvider> orderListProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<ContractProvider> contractProvider,
      Provider<VehicleRepository> vehicleProvider,
      Provider<Country> countryProvider,
      Provider<TimeZoneProvider> timeZoneProvider,
      Provider<Clock> clock,
      Provider<DateFormatter2> dateFormatter,
      Provider<CurrencyFormatUtils> currencyFormatter,
      Provider<Strings> stringResources,
      Provider<ColorProvider> colorProvider,
      Provider<ApiTemplateFormatter> templateFormatter,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderListProvider = orderListProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.contractProvider = contractProvider;
    this.vehicleProvider = vehicleProvider;
    this.countryProvider = countryProvider;
    this.timeZoneProvider = timeZoneProvider;
    this.clock = clock;
    this.dateFormatter = dateFormatter;
    this.currencyFormatter = currencyFormatter;
    this.stringResources = stringResources;
    this.colorProvider = colorProvider;
    this.templateFormatter = templateFormatter;
    this.courierProvider = courierProvider;
  }

  /**
   * Usable without a factory instance, for example to build a presenter from values already in
   * hand. The parameters named countryProvider and vehicleProvider carry a Country and a
   * VehicleRepository value, not Provider handles. A null from createPresenter raises a
   * NullPointerException instead of being returned.
   */
  public static ActiveOrdersListPresenter newInstance(
      ActiveOrdersListPresenterFactory module,
      ActiveOrdersListFragment fragment,
      OrderListProvider orderListProvider,
      VersionHistoryProvider versionHistoryProvider,
      ContractProvider contractProvider,
      VehicleRepository vehicleProvider,
      Country countryProvider,
      TimeZoneProvider timeZoneProvider,
      Clock clock,
      DateFormatter2 dateFormatter,
      CurrencyFormatUtils currencyFormatter,
      Strings stringResources,
      ColorProvider colorProvider,
      ApiTemplateFormatter templateFormatter,
      CourierProvider courierProvider) {
    // The module is consumed here as the receiver, so createPresenter takes the remaining fourteen
    // values in constructor order.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(
        fragment, orderListProvider, versionHistoryProvider, contractProvider, vehicleProvider, countryProvider, timeZoneProvider, clock, dateFormatter, currencyFormatter, stringResources, colorProvider, templateFormatter, courierProvider));
  }

  /**
   * Static entry point equivalent to calling the constructor. It performs no resolution and keeps
   * every Provider lazy until get().
   */
  public static ActiveOrdersListPresenterFactory2 create(
      ActiveOrdersListPresenterFactory module,
      Provider<ActiveOrdersListFragment> fragmentProvider,
      Provider<OrderListProvider> orderListProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<ContractProvider> contractProvider,
      Provider<VehicleRepository> vehicleProvider,
      Provider<Country> countryProvider,
      Provider<TimeZoneProvider> timeZoneProvider,
      Provider<Clock> clock,
      Provider<DateFormatter2> dateFormatter,
      Provider<CurrencyFormatUtils> currencyFormatter,
      Provider<Strings> stringResources,
      Provider<ColorProvider> colorProvider,
      Provider<ApiTemplateFormatter> templateFormatter,
      Provider<CourierProvider> courierProvider) {
    return new ActiveOrdersListPresenterFactory2(
    module, fragmentProvider, orderListProvider, versionHistoryProvider, contractProvider, vehicleProvider, countryProvider, timeZoneProvider, clock, dateFormatter, currencyFormatter, stringResources, colorProvider, templateFormatter, courierProvider);
  }

  /**
   * Arguments are evaluated left to right, so the providers are queried in field order, fragment
   * first and courierProvider last. A provider that throws stops the build before createPresenter
   * is reached, and the providers after it are not called.
   */
  @Override
  public ActiveOrdersListPresenter get() {
    return newInstance(
    module, fragmentProvider.get(), orderListProvider.get(), versionHistoryProvider.get(), contractProvider.get(), vehicleProvider.get(), countryProvider.get(), timeZoneProvider.get(), clock.get(), dateFormatter.get(), currencyFormatter.get(), stringResources.get(), colorProvider.get(), templateFormatter.get(), courierProvider.get());
  }
}
