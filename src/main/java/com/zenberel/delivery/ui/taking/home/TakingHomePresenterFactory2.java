/*
 * Dagger factory that assembles a TakingHomePresenter from ten dependencies: fragment, app config,
 * push handler, order list, courier, order selection, notifications list, screen factory, router
 * and strings. Each get call reads every provider once, in constructor order, and hands the values
 * to newInstance. newInstance calls the module's create method, not createPresenter as the other
 * factories here do, and throws a NullPointerException if it returns null. create and the public
 * constructor are interchangeable ways to build the factory.
 */
package com.zenberel.delivery.ui.taking.home;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListProvider;

import javax.inject.Provider;

public final class TakingHomePresenterFactory2 implements Factory<TakingHomePresenter> {
  /**
   * Module whose create method builds the presenter; it is stored directly, so one module instance
   * serves every get call.
   */
  private final TakingHomePresenterFactory module;

  private final Provider<TakingHomeFragment> fragmentProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

  private final Provider<OrderListProvider> orderListProvider;

  private final Provider<CourierProvider> courierProvider;

  /**
   * Supplies OrderSelectionProvider values; despite the field name ordersProvider, its value is
   * the sixth argument to create.
   */
  private final Provider<OrderSelectionProvider> ordersProvider;

  private final Provider<NotificationsList> notificationsListProvider;

  private final Provider<TakingHomeScreenFactory> screenFactoryProvider;

  /**
   * The router is passed to create as the ninth argument, just before strings.
   */
  private final Provider<Router> routerProvider;

  private final Provider<Strings> stringsProvider;

  /**
   * Only stores the eleven references; no provider is queried until get runs.
   */
  public TakingHomePresenterFactory2(
      TakingHomePresenterFactory module,
      Provider<TakingHomeFragment> fragmentProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<OrderListProvider> orderListProvider,
      Provider<CourierProvider> courierProvider,
      Provider<OrderSelectionProvider> ordersProvider,
      Provider<NotificationsList> notificationsListProvider,
      Provider<TakingHomeScreenFactory> screenFactoryProvider,
      Provider<Router> routerProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.appConfigProvider = appConfigProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.orderListProvider = orderListProvider;
    this.courierProvider = courierProvider;
    this.ordersProvider = ordersProvider;
    this.notificationsListProvider = notificationsListProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  public static TakingHomePresenterFactory2 create(TakingHomePresenterFactory module,
      Provider<TakingHomeFragment> fragmentProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<OrderListProvider> orderListProvider, Provider<CourierProvider> courierProvider,
      Provider<OrderSelectionProvider> ordersProvider,
      Provider<NotificationsList> notificationsListProvider,
      Provider<TakingHomeScreenFactory> screenFactoryProvider, Provider<Router> routerProvider,
      Provider<Strings> stringsProvider) {
    return new TakingHomePresenterFactory2(module, fragmentProvider, appConfigProvider, pushHandlerProvider, orderListProvider, courierProvider, ordersProvider, notificationsListProvider, screenFactoryProvider, routerProvider, stringsProvider);
  }

  /**
   * The parameters keep Provider-style names but hold resolved values; for example,
   * appConfigProvider is an AppConfigSource, not a Provider.
   */
  public static TakingHomePresenter newInstance(TakingHomePresenterFactory instance,
      TakingHomeFragment fragment, AppConfigSource appConfigProvider,
      GlobalPushHandlerContract pushHandlerProvider, OrderListProvider orderListProvider,
      CourierProvider courierProvider, OrderSelectionProvider ordersProvider,
      NotificationsList notificationsListProvider, TakingHomeScreenFactory screenFactoryProvider,
      Router routerProvider, Strings stringsProvider) {
    // checkNotNullFromProvides turns a null from create into a NullPointerException, so get never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.create(fragment, appConfigProvider, pushHandlerProvider, orderListProvider, courierProvider, ordersProvider, notificationsListProvider, screenFactoryProvider, routerProvider, stringsProvider));
  }

  @Override
  public TakingHomePresenter get() {
    // Providers are asked for values left to right on each call, so one that throws aborts
    // creation before create is reached and before later providers are read.
    return newInstance(module, fragmentProvider.get(), appConfigProvider.get(), pushHandlerProvider.get(), orderListProvider.get(), courierProvider.get(), ordersProvider.get(), notificationsListProvider.get(), screenFactoryProvider.get(), routerProvider.get(), stringsProvider.get());
  }
}
