/*
 * Builds a TimeslotBookingPresenter each time get() is called. It takes one value from each of
 * nine providers and passes them, together with the module, to module.createPresenter. The static
 * create wraps the providers, and provideInstance does the same build from values that are already
 * resolved. Nothing is cached here, so each get() asks every provider again and calls
 * createPresenter again. A null result from the module is turned into an exception instead of
 * being returned.
 */
package com.zenberel.delivery.ui.timeslots.booking;

import app.abtest.AbTestProvider;

import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;

public final class TimeslotBookingPresenterFactory implements Factory<TimeslotBookingPresenter> {
  /**
   * The module does the actual construction. It is held directly rather than through a Provider,
   * so every get() calls createPresenter on this same module instance.
   */
  private final TimeslotBookingPresenterProvider module;

  /**
   * Each provider field is resolved only inside get(). Whether it returns a fresh or shared object
   * is decided by its binding, not by this class.
   */
  private final Provider<TimeslotBookingFragment> fragmentProvider;

  private final Provider<TimeslotsProviderContract> interactorProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatterProvider;

  private final Provider<DateFormatter2> dateFormatterProvider;

  private final Provider<AbTestProvider> abTestProvider;

  private final Provider<OnboardingSource> onboardingStorageProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<TimeslotBookingScreenFactory> screenFactoryProvider;

  private final Provider<Router> routerProvider;

  /**
   * Stores the references without checking them. A null provider fails only later, when get()
   * dereferences it.
   */
  public TimeslotBookingPresenterFactory(TimeslotBookingPresenterProvider module, Provider<TimeslotBookingFragment> fragmentProvider, Provider<TimeslotsProviderContract> interactorProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<AbTestProvider> abTestProvider, Provider<OnboardingSource> onboardingStorageProvider, Provider<Strings> stringsProvider, Provider<TimeslotBookingScreenFactory> screenFactoryProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.abTestProvider = abTestProvider;
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.stringsProvider = stringsProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It does no extra work beyond creating the
   * factory.
   */
  public static TimeslotBookingPresenterFactory create(TimeslotBookingPresenterProvider module, Provider<TimeslotBookingFragment> fragmentProvider, Provider<TimeslotsProviderContract> interactorProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<AbTestProvider> abTestProvider, Provider<OnboardingSource> onboardingStorageProvider, Provider<Strings> stringsProvider, Provider<TimeslotBookingScreenFactory> screenFactoryProvider, Provider<Router> routerProvider) {
    return new TimeslotBookingPresenterFactory(module, fragmentProvider, interactorProvider, currencyFormatterProvider, dateFormatterProvider, abTestProvider, onboardingStorageProvider, stringsProvider, screenFactoryProvider, routerProvider) ;
  }

  /**
   * Passes the arguments through to createPresenter in the same order. checkNotNullFromProvides
   * throws NullPointerException if the module returns null, so callers never receive a null
   * presenter.
   */
  public static TimeslotBookingPresenter provideInstance(TimeslotBookingPresenterProvider module, TimeslotBookingFragment fragment, TimeslotsProviderContract timeslotsProvider, CurrencyFormatUtils currencyFormatUtils, DateFormatter2 dateFormatter, AbTestProvider abTestingProvider, OnboardingSource onboardingProvider, Strings strings, TimeslotBookingScreenFactory screenFactory, Router router) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, timeslotsProvider, currencyFormatUtils, dateFormatter, abTestingProvider, onboardingProvider, strings, screenFactory, router));
  }

  /**
   * Java evaluates arguments left to right, so fragmentProvider is queried first and
   * routerProvider last. If any provider throws, the later ones are never called and no presenter
   * is built.
   */
  @Override
  public TimeslotBookingPresenter get() {
    return provideInstance(module, fragmentProvider.get(), interactorProvider.get(), currencyFormatterProvider.get(), dateFormatterProvider.get(), abTestProvider.get(), onboardingStorageProvider.get(), stringsProvider.get(), screenFactoryProvider.get(), routerProvider.get());
  }
}
