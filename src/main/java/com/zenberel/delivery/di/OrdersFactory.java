/*
 * Dagger factory for the OrderActionsPresenter that stores fifteen providers. Each get resolves
 * all of them in a fixed order and hands the instances to ApplicationModule's
 * provideOrdersPresenter, and a null result is rejected. The static provideOrders lets callers
 * that already hold the instances skip the providers, and create is the static way to build the
 * factory. No presenter is cached here, so every get runs the module method again; whether the
 * dependencies themselves are shared depends on how each provider is scoped.
 */
package com.zenberel.delivery.di;

import time.Clock;
import app.chat.ChatClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiBuilder;
import order.api.OrderAbandonApi;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.utils.AutoclickerDetector;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.vehicle.VehicleRepository;
import com.zenberel.delivery.ui.orders.OrderActionsPresenter;
import javax.inject.Provider;
import templates.ApiTemplateFormatter;

public final class OrdersFactory implements Factory<OrderActionsPresenter> {
  /**
   * Fields hold providers rather than instances, so nothing is resolved at construction;
   * resolution happens inside get, once per field per call.
   */
  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<OrderListProvider> orderListProvider;

  private final Provider<CheckInProvider> checkInProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<Country> countryProvider;

  private final Provider<ChatClient> chatClientProvider;

  private final Provider<AutoclickerDetector> autoclickerDetectorProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<OrderAbandonApi> orderAbandonApiProvider;

  private final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;

  private final Provider<VehicleRepository> vehicleProvider;

  /**
   * Stores the providers without calling them. The parameter order here matches create,
   * provideOrders and get, so adding a dependency means updating all four together.
   */
  public OrdersFactory(
      Provider<ApiBuilder> apiBuilderProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<OrderRepository> orderProvider,
      Provider<OrderListProvider> orderListProvider,
      Provider<CheckInProvider> checkInProvider,
      Provider<CourierProvider> courierProvider,
      Provider<Country> countryProvider,
      Provider<ChatClient> chatClientProvider,
      Provider<AutoclickerDetector> autoclickerDetectorProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<Clock> clockProvider,
      Provider<Strings> stringsProvider,
      Provider<OrderAbandonApi> orderAbandonApiProvider,
      Provider<ApiTemplateFormatter> apiTemplateFormatterProvider,
      Provider<VehicleRepository> vehicleProvider) {
    this.apiBuilderProvider = apiBuilderProvider;
    this.appConfigProvider = appConfigProvider;
    this.orderProvider = orderProvider;
    this.orderListProvider = orderListProvider;
    this.checkInProvider = checkInProvider;
    this.courierProvider = courierProvider;
    this.countryProvider = countryProvider;
    this.chatClientProvider = chatClientProvider;
    this.autoclickerDetectorProvider = autoclickerDetectorProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.clockProvider = clockProvider;
    this.stringsProvider = stringsProvider;
    this.orderAbandonApiProvider = orderAbandonApiProvider;
    this.apiTemplateFormatterProvider = apiTemplateFormatterProvider;
    this.vehicleProvider = vehicleProvider;
  }

  /**
   * Static factory that forwards to the constructor in the same argument order with no checks, so
   * a null provider only fails later, when get calls it.
   */
  public static OrdersFactory create(
      Provider<ApiBuilder> apiBuilderProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<OrderRepository> orderProvider,
      Provider<OrderListProvider> orderListProvider,
      Provider<CheckInProvider> checkInProvider,
      Provider<CourierProvider> courierProvider,
      Provider<Country> countryProvider,
      Provider<ChatClient> chatClientProvider,
      Provider<AutoclickerDetector> autoclickerDetectorProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<Clock> clockProvider,
      Provider<Strings> stringsProvider,
      Provider<OrderAbandonApi> orderAbandonApiProvider,
      Provider<ApiTemplateFormatter> apiTemplateFormatterProvider,
      Provider<VehicleRepository> vehicleProvider) {
    return new OrdersFactory(
        apiBuilderProvider,
        appConfigProvider,
        orderProvider,
        orderListProvider,
        checkInProvider,
        courierProvider,
        countryProvider,
        chatClientProvider,
        autoclickerDetectorProvider,
        locationTrackingProvider,
        clockProvider,
        stringsProvider,
        orderAbandonApiProvider,
        apiTemplateFormatterProvider,
        vehicleProvider);
  }

  /**
   * Entry point for callers that already hold resolved instances. The arguments go positionally to
   * provideOrdersPresenter in this order, and its result is returned through Preconditions.checkNotNullFromProvides.
   */
  public static OrderActionsPresenter provideOrders(
      ApiBuilder apiBuilderProvider,
      AppConfigSource appConfigProvider,
      OrderRepository orderProvider,
      OrderListProvider orderListProvider,
      CheckInProvider checkInProvider,
      CourierProvider courierProvider,
      Country countryProvider,
      ChatClient chatClientProvider,
      AutoclickerDetector autoclickerDetectorProvider,
      LocationTrackingProvider locationTrackingProvider,
      Clock clockProvider,
      Strings stringsProvider,
      OrderAbandonApi orderAbandonApiProvider,
      ApiTemplateFormatter apiTemplateFormatterProvider,
      VehicleRepository vehicleProvider) {
    // Arguments go to the module in the order the fields are declared, so the module method's
    // signature must keep this order.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideOrdersPresenter(
        apiBuilderProvider,
        appConfigProvider,
        orderProvider,
        orderListProvider,
        checkInProvider,
        courierProvider,
        countryProvider,
        chatClientProvider,
        autoclickerDetectorProvider,
        locationTrackingProvider,
        clockProvider,
        stringsProvider,
        orderAbandonApiProvider,
        apiTemplateFormatterProvider,
        vehicleProvider));
  }

  @Override
  public OrderActionsPresenter get() {
    // Each provider's get runs left to right, as Java evaluates arguments, before provideOrders is
    // called; if any provider throws, no presenter is built.
    return provideOrders(apiBuilderProvider.get(), appConfigProvider.get(), orderProvider.get(), orderListProvider.get(), checkInProvider.get(), courierProvider.get(), countryProvider.get(), chatClientProvider.get(), autoclickerDetectorProvider.get(), locationTrackingProvider.get(), clockProvider.get(), stringsProvider.get(), orderAbandonApiProvider.get(), apiTemplateFormatterProvider.get(), vehicleProvider.get());
  }
}
