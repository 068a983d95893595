/*
 * Assigns dependencies one by one into the fields of an already created OrderDetailsBase, so an
 * injector can fill an instance it did not construct. Each static method takes the instance and
 * one value and writes it to a single field. None of them reads state or calls another, so they
 * can run in any order. A value given twice simply overwrites the earlier one, and null is stored
 * as is without a check.
 */
package com.zenberel.delivery.ui.orders;

import order.api.OrderAbandonApi;

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;

import navigator.NavigatorStore;

import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.region.RegionProviderContract;

import templates.ApiTemplateFormatter;

/**
 * Holds only static helpers. The target fields must be visible from this package for these
 * assignments to compile.
 */
public final class OrdersFragmentMembersInjector {
  public static void injectTemplateFormatter(
      OrderDetailsBase instance, ApiTemplateFormatter templateFormatter) {
    instance.templateFormatter = templateFormatter;
  }

  public static void injectAppConfig(
      OrderDetailsBase instance, AppConfigSource appConfig) {
    // Stores the AppConfigSource in appConfigProvider.
    instance.appConfigProvider = appConfig;
  }

  public static void injectCheckInProvider(
      OrderDetailsBase instance, CheckInProvider checkInProvider) {
    instance.checkInProvider = checkInProvider;
  }

  public static void injectCountry(
      OrderDetailsBase instance, Country country) {
    instance.country = country;
  }

  /**
   * The CourierProvider is stored in the field courierProvider4, so code looking for a field named
   * after the parameter will not find it.
   */
  public static void injectCourierProvider(
      OrderDetailsBase instance, CourierProvider courierProvider) {
    instance.courierProvider4 = courierProvider;
  }

  public static void injectDateFormatter(
      OrderDetailsBase instance, DateFormatter2 dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectLocationTrackingProvider(
      OrderDetailsBase instance, LocationTrackingProvider locationTrackingProvider) {
    instance.locationTrackingProvider = locationTrackingProvider;
  }

  /**
   * Stores the NavigatorStore in navigatorStore.
   */
  public static void injectNavigatorStore(
      OrderDetailsBase instance, NavigatorStore navigatorStore) {
    instance.navigatorStore = navigatorStore;
  }

  public static void injectOrderAbandonApi(
      OrderDetailsBase instance, OrderAbandonApi orderApi) {
    instance.orderApi = orderApi;
  }

  public static void injectOrderBatchProvider(
      OrderDetailsBase instance, OrderBatchProviderContract orderBatchProvider) {
    instance.orderBatchProvider = orderBatchProvider;
  }

  /**
   * Despite the method name, the value is an OrderActionsPresenter and is kept in
   * orderDetailsRouter.
   */
  public static void injectOrdersRouter(
      OrderDetailsBase instance, OrderActionsPresenter orderDetailsRouter) {
    instance.orderDetailsRouter = orderDetailsRouter;
  }

  public static void injectOrderListProvider(
      OrderDetailsBase instance, OrderListProvider orderListProvider) {
    instance.orderListProvider = orderListProvider;
  }

  /**
   * Named for an order provider, this stores an OrderRepository in orderRepository.
   */
  public static void injectOrderProvider(
      OrderDetailsBase instance, OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectVersionHistory(
      OrderDetailsBase instance, VersionHistoryProvider versionHistoryProvider) {
    instance.versionHistoryProvider = versionHistoryProvider;
  }

  public static void injectRegionProvider(
      OrderDetailsBase instance, RegionProviderContract regionProvider) {
    instance.regionProvider = regionProvider;
  }

  /**
   * The registration form contract is kept in the field formRepository.
   */
  public static void injectRegistrationForm(
      OrderDetailsBase instance,
      RegistrationFormProviderContract formRepository) {
    instance.formRepository = formRepository;
  }

  /**
   * Strings go to stringProvider on OrderDetailsBase, unlike CheckInDialogFragment, whose field is
   * strings.
   */
  public static void injectStringResources(
      OrderDetailsBase instance, Strings stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
