/*
 * Produces a NotificationSettingsPresenter by resolving seven providers: fragment, courier, app
 * config, country, autostart helper, strings and clock. It passes them, with the held module, to
 * the module's createPresenter. The constructor and create only store references, and no provider
 * is touched until get(). The static provide method performs the module call on its own, so
 * callers that already hold the arguments can use it without a factory instance.
 */
package com.zenberel.delivery.ui.notification_settings;

import autostart.AutostartHelper;

import time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class NotificationSettingsPresenterFactory2 implements Factory<NotificationSettingsPresenter> {
  /**
   * Holds the NotificationSettingsPresenterFactory whose createPresenter builds the presenter;
   * this class only supplies that method's arguments.
   */
  private final NotificationSettingsPresenterFactory module;

  private final Provider<NotificationSettingsFragment> fragmentProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<AutostartHelper> autostartProvider;

  private final Provider<Strings> stringsProvider;

  /**
   * Resolved on each get() like the other providers, so a presenter receives whatever the clock
   * provider returns at that moment.
   */
  private final Provider<Clock> clockProvider;

  public NotificationSettingsPresenterFactory2(NotificationSettingsPresenterFactory module,
      Provider<NotificationSettingsFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<CountryProvider> countryProvider, Provider<AutostartHelper> autostartProvider,
      Provider<Strings> stringsProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.courierProvider = courierProvider;
    this.appConfigProvider = appConfigProvider;
    this.countryProvider = countryProvider;
    this.autostartProvider = autostartProvider;
    this.stringsProvider = stringsProvider;
    this.clockProvider = clockProvider;
  }

  public static NotificationSettingsPresenterFactory2 create(
      NotificationSettingsPresenterFactory module,
      Provider<NotificationSettingsFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<AppConfigSource> appConfigProvider,
      Provider<CountryProvider> countryProvider, Provider<AutostartHelper> autostartProvider,
      Provider<Strings> stringsProvider, Provider<Clock> clockProvider) {
    return new NotificationSettingsPresenterFactory2(module, fragmentProvider, courierProvider, appConfigProvider, countryProvider, autostartProvider, stringsProvider, clockProvider);
  }

  /**
   * Arguments pass straight through in createPresenter's order: fragment, courier, app config,
   * country, autostart, strings, clock.
   */
  public static NotificationSettingsPresenter provideNotificationSettingsPresenter(
      NotificationSettingsPresenterFactory instance, NotificationSettingsFragment fragment,
      CourierProvider courier, AppConfigSource appConfig, CountryProvider country,
      AutostartHelper autostart, Strings strings, Clock clock) {
    // A null from createPresenter makes checkNotNullFromProvides throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, courier, appConfig, country, autostart, strings, clock));
  }

  /**
   * Every call resolves the providers afresh and makes a new presenter.
   */
  @Override
  public NotificationSettingsPresenter get() {
    return provideNotificationSettingsPresenter(module, fragmentProvider.get(), courierProvider.get(), appConfigProvider.get(), countryProvider.get(), autostartProvider.get(), stringsProvider.get(), clockProvider.get());
  }
}
