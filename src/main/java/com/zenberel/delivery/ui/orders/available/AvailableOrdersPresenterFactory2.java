/*
 * Builds an AvailableOrdersPresenter for Dagger by handing the work to the module's
 * createPresenter. The constructor stores the module and six Providers. Each get() resolves every
 * Provider at that moment and passes the values, with the module, to the static providePresenter,
 * which refuses a null result. create and the constructor are interchangeable ways to obtain the
 * factory.
 */
package com.zenberel.delivery.ui.orders.available;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListProvider;

import javax.inject.Provider;

public final class AvailableOrdersPresenterFactory2 implements Factory<AvailableOrdersPresenter> {
  /**
   * Module instance whose createPresenter does the actual construction; it is held directly rather
   * than through a Provider, so every get() uses this same module object.
   */
  private final AvailableOrdersPresenterFactory module;

  private final Provider<AvailableOrdersFragment> view;

  private final Provider<AppConfigSource> appConfig;

  private final Provider<OrderListProvider> orderList;

  private final Provider<Strings> resources;

  private final Provider<Clock> clock;

  private final Provider<CourierProvider> courierProvider;

  public AvailableOrdersPresenterFactory2(
      AvailableOrdersPresenterFactory module,
      Provider<AvailableOrdersFragment> view,
      Provider<AppConfigSource> appConfig,
      Provider<OrderListProvider> orderList,
      Provider<Strings> resources,
      Provider<Clock> clock,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.view = view;
    this.appConfig = appConfig;
    this.orderList = orderList;
    this.resources = resources;
    this.clock = clock;
    this.courierProvider = courierProvider;
  }

  /**
   * Each call pulls values from all six Providers in the order the module method expects. Whether
   * a dependency is shared between calls is decided by its Provider, not by this factory.
   */
  @Override
  public AvailableOrdersPresenter get() {
    return providePresenter(
        module, view.get(), appConfig.get(), orderList.get(), resources.get(), clock.get(), courierProvider.get());
  }

  public static AvailableOrdersPresenterFactory2 create(
      AvailableOrdersPresenterFactory module,
      Provider<AvailableOrdersFragment> view,
      Provider<AppConfigSource> appConfig,
      Provider<OrderListProvider> orderList,
      Provider<Strings> resources,
      Provider<Clock> clock,
      Provider<CourierProvider> courierProvider) {
    return new AvailableOrdersPresenterFactory2(module, view, appConfig, orderList, resources, clock, courierProvider);
  }

  /**
   * Static, so a presenter can be built from already-resolved values without a factory instance. A
   * null from createPresenter ends in a NullPointerException instead of reaching the caller.
   */
  public static AvailableOrdersPresenter providePresenter(
      AvailableOrdersPresenterFactory module,
      AvailableOrdersFragment view,
      AppConfigSource appConfig,
      OrderListProvider orderList,
      Strings resources,
      Clock clock,
      CourierProvider courierProvider) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(view, appConfig, orderList, resources, clock, courierProvider));
  }

}
