/*
 * Static helpers that write dependencies straight into fields of a FirebaseNotificationService: a
 * chat client, a country provider, a presenter and a push token store. Each helper assigns its
 * argument to the matching field with no null check, and a later call for the same field replaces
 * the earlier value.
 */
package com.zenberel.delivery.notifications.push_services;

import app.chat.ChatClient;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.token.PushTokenStore;

public final class FirebaseNotificationServiceMembersInjector {
  public static void injectChat(FirebaseNotificationService instance, ChatClient chat) {
    instance.chat = chat;
  }

  public static void injectCountryProvider(FirebaseNotificationService instance, CountryProvider countryProvider) {
    instance.countryProvider = countryProvider;
  }

  public static void injectPresenter(FirebaseNotificationService instance, NotificationServicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTokenProvider(FirebaseNotificationService instance, PushTokenStore pushTokenProvider) {
    instance.pushTokenProvider = pushTokenProvider;
  }
}
