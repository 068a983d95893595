/*
 * Sets the dependency fields of an OrderPopupActivity from outside that class. Each static method
 * takes the activity and one collaborator and writes it straight into the matching field, with no
 * null check and no return value, so passing null just stores null. The methods share no state of
 * their own and can run in any order. The activity reads these fields directly, so each one it
 * needs must be set before the code that uses it runs. The fields must stay non-private, and this
 * class must stay in the activity's package, for these direct writes to compile.
 */
package com.zenberel.delivery.ui.order_popup.view;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.order_popup.OrderPopupSource;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager;

import time.Clock;

import colors.ColorProvider;

import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import currency.CurrencyFormatProvider;
import templates.ApiTemplateFormatter;

public final class OrderPopupActivityInjector {
  public static void injectAppConfig(OrderPopupActivity instance, AppConfigSource appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAuthorizationProvider(
      OrderPopupActivity instance, AuthorizationProvider authorizationProvider) {
    instance.authorizationProvider = authorizationProvider;
  }

  public static void injectCourierProvider(
      OrderPopupActivity instance, CourierProvider courierProvider) {
    instance.courierProvider = courierProvider;
  }

  public static void injectApiTemplateFormatter(
      OrderPopupActivity instance, ApiTemplateFormatter apiTemplateFormatter) {
    instance.apiTemplateFormatter = apiTemplateFormatter;
  }

  public static void injectColors(OrderPopupActivity instance, ColorProvider colors) {
    instance.colors = colors;
  }

  public static void injectDistanceFormatter(
      OrderPopupActivity instance, DistanceFormatter distanceFormatter) {
    instance.distanceFormatter = distanceFormatter;
  }

  /**
   * Writes the orderPopupHandler field, whose name differs from the method's, so search by field
   * name when tracing where the handler comes from.
   */
  public static void injectHandler(OrderPopupActivity instance, OrderPopupHandler orderPopupHandler) {
    instance.orderPopupHandler = orderPopupHandler;
  }

  /**
   * Takes an OrderPopupSource, and any implementation of that type can be stored in the
   * orderPopupProvider field.
   */
  public static void injectOrderPopupProvider(
      OrderPopupActivity instance, OrderPopupSource orderPopupProvider) {
    instance.orderPopupProvider = orderPopupProvider;
  }

  public static void injectCurrencyFormatProvider(
      OrderPopupActivity instance, CurrencyFormatProvider currencyFormatProvider) {
    instance.currencyFormatProvider = currencyFormatProvider;
  }

  public static void injectClock(OrderPopupActivity instance, Clock clock) {
    instance.clock = clock;
  }

  /**
   * Fills the field named strings, not one named after the method.
   */
  public static void injectStringResources(OrderPopupActivity instance, Strings strings) {
    instance.strings = strings;
  }

  public static void injectSystemNotificationsManager(
      OrderPopupActivity instance, SystemNotificationsManager systemNotificationsManager) {
    instance.systemNotificationsManager = systemNotificationsManager;
  }
}
