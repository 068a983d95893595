/*
 * Static helpers that write a country provider, a presenter and a push token store directly into
 * the matching fields of a HuaweiNotificationService. No null check or call order is enforced, and
 * the last assignment to a field wins.
 */
package com.zenberel.delivery.notifications.push_services;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.token.PushTokenStore;

public final class HuaweiNotificationServiceMembersInjector {
  public static void injectCountryProvider(HuaweiNotificationService instance, CountryProvider countryProvider) {
    instance.countryProvider = countryProvider;
  }

  public static void injectPresenter(HuaweiNotificationService instance, NotificationServicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTokenProvider(HuaweiNotificationService instance, PushTokenStore pushTokenProvider) {
    instance.pushTokenProvider = pushTokenProvider;
  }
}
