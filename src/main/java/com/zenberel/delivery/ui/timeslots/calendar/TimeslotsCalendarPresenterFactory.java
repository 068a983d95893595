/*
 * Builds a TimeslotsCalendarPresenter for Dagger by taking one instance from each of fifteen
 * injected providers and passing them, with the held PresenterFactory, to its createPresenter
 * method. Setup goes through create or the constructor first, then get is called once per request.
 * The static provideTimeslotsCalendarPresenter is the only place the PresenterFactory is called,
 * so the instance path and any direct static call share the same null check. Building the factory
 * resolves nothing: every dependency is looked up lazily, each time get runs.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;
import com.zenberel.delivery.model.top_up.TopUpBalanceService;

import app.abtest.AbTestProvider;

import time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProviderContract;

import javax.inject.Provider;

public final class TimeslotsCalendarPresenterFactory implements Factory<TimeslotsCalendarPresenter> {
  /**
   * Held as a plain object, not a Provider, so every get call reuses this same PresenterFactory;
   * only the arguments passed to it are fetched again.
   */
  private final PresenterFactory timeslotsCalendarModule;

  /**
   * Each Provider field from here down is asked for its value once per get call. Whether that
   * value is a new object or a shared one depends on the Provider itself, not on this class.
   */
  private final Provider<TimeslotsProviderContract> timeslotsProvider;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtils;

  private final Provider<Strings> strings;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<TimeSlotCalendarProvider> timeSlotCalendarProvider;

  private final Provider<AppConfigSource> appConfigSource;

  private final Provider<AbTestProvider> abTestProvider;

  private final Provider<TopUpBalanceService> topUpBalanceService;

  private final Provider<Clock> clock;

  private final Provider<Country> country;

  private final Provider<ScreenFactory> screenFactory;

  private final Provider<Router> router;

  private final Provider<NotificationsList> notificationsList;

  private final Provider<CourierProvider> courierProvider;

  /**
   * Stores the arguments without checking them, so a null Provider goes unnoticed here and fails
   * only when get calls it.
   */
  public TimeslotsCalendarPresenterFactory(
      PresenterFactory timeslotsCalendarModule, Provider<TimeslotsProviderContract> timeslotsProvider,
      Provider<ContractProvider> contractProvider, Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<Strings> strings, Provider<RegionProviderContract> regionProvider,
      Provider<TimeSlotCalendarProvider> timeSlotCalendarProvider, Provider<AppConfigSource> appConfigSource,
      Provider<AbTestProvider> abTestProvider, Provider<TopUpBalanceService> topUpBalanceService,
      Provider<Clock> clock, Provider<Country> country, Provider<ScreenFactory> screenFactory,
      Provider<Router> router, Provider<NotificationsList> notificationsList,
      Provider<CourierProvider> courierProvider) {
    this.timeslotsCalendarModule = timeslotsCalendarModule;
    this.timeslotsProvider = timeslotsProvider;
    this.contractProvider = contractProvider;
    this.currencyFormatUtils = currencyFormatUtils;
    this.strings = strings;
    this.regionProvider = regionProvider;
    this.timeSlotCalendarProvider = timeSlotCalendarProvider;
    this.appConfigSource = appConfigSource;
    this.abTestProvider = abTestProvider;
    this.topUpBalanceService = topUpBalanceService;
    this.clock = clock;
    this.country = country;
    this.screenFactory = screenFactory;
    this.router = router;
    this.notificationsList = notificationsList;
    this.courierProvider = courierProvider;
  }

  /**
   * Takes exactly the constructor's parameters, in the same order, and adds nothing else, so the
   * two signatures have to change together.
   */
  public static TimeslotsCalendarPresenterFactory create(
      PresenterFactory timeslotsCalendarModule, Provider<TimeslotsProviderContract> timeslotsProvider,
      Provider<ContractProvider> contractProvider, Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<Strings> strings, Provider<RegionProviderContract> regionProvider,
      Provider<TimeSlotCalendarProvider> timeSlotCalendarProvider, Provider<AppConfigSource> appConfigSource,
      Provider<AbTestProvider> abTestProvider, Provider<TopUpBalanceService> topUpBalanceService,
      Provider<Clock> clock, Provider<Country> country, Provider<ScreenFactory> screenFactory,
      Provider<Router> router, Provider<NotificationsList> notificationsList,
      Provider<CourierProvider> courierProvider) {
    return new TimeslotsCalendarPresenterFactory(timeslotsCalendarModule, timeslotsProvider, contractProvider, currencyFormatUtils, strings, regionProvider, timeSlotCalendarProvider, appConfigSource, abTestProvider, topUpBalanceService, clock, country, screenFactory, router, notificationsList, courierProvider);
  }

  /**
   * Static path that needs no factory instance. Arguments follow createPresenter's parameter
   * order, so a change to that signature must be mirrored here. The result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TimeslotsCalendarPresenter provideTimeslotsCalendarPresenter(
      PresenterFactory timeslotsCalendarModule, TimeslotsProviderContract timeslotsProvider,
      ContractProvider contractProvider, CurrencyFormatUtils currencyFormatUtils, Strings strings,
      RegionProviderContract regionProvider, TimeSlotCalendarProvider timeSlotCalendarProvider,
      AppConfigSource appConfigSource, AbTestProvider abTestProvider,
      TopUpBalanceService topUpBalanceService, Clock clock, Country country, ScreenFactory screenFactory,
      Router router, NotificationsList notificationsList, CourierProvider courierProvider) {
    return Preconditions.checkNotNullFromProvides(timeslotsCalendarModule.createPresenter(timeslotsProvider, contractProvider, currencyFormatUtils, strings, regionProvider, timeSlotCalendarProvider, appConfigSource, abTestProvider, topUpBalanceService, clock, country, screenFactory, router, notificationsList, courierProvider));
  }

  @Override
  public TimeslotsCalendarPresenter get() {
    // Providers are read left to right in createPresenter's parameter order. Two get calls fetch
    // clock twice and call createPresenter twice. A null presenter makes checkNotNullFromProvides
    // throw a NullPointerException here rather than pass null on to whoever injected it.
    return provideTimeslotsCalendarPresenter(timeslotsCalendarModule, timeslotsProvider.get(), contractProvider.get(), currencyFormatUtils.get(), strings.get(), regionProvider.get(), timeSlotCalendarProvider.get(), appConfigSource.get(), abTestProvider.get(), topUpBalanceService.get(), clock.get(), country.get(), screenFactory.get(), router.get(), notificationsList.get(), courierProvider.get());
  }
}
