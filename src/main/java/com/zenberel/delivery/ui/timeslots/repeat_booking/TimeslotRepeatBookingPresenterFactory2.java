/*
 * Supplies the repeat-booking presenter to Dagger. The constructor stores one module and six
 * providers. Each get() pulls a value from every provider and hands them to providePresenter,
 * which asks the module to build the presenter and rejects a null result. create is a static twin
 * of the constructor, and providePresenter can be called directly when the arguments are already
 * resolved.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking;

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import navigation.Router;

import javax.inject.Provider;

import ru.mibetec.base.formatter.date.DateFormatter2;

import ru.mibetec.base.resource.strings.Strings;

public final class TimeslotRepeatBookingPresenterFactory2 implements Factory<TimeslotRepeatBookingPresenter> {
  /**
   * Does the actual construction through createPresenter. It is invoked on every get(), and
   * nothing here caches its result.
   */
  private final TimeslotRepeatBookingPresenterFactory module;

  private final Provider<TimeslotRepeatBookingFragment> fragmentProvider;

  private final Provider<TimeslotsProviderContract> interactorProvider;

  private final Provider<DateFormatter2> dateFormatterProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<TimeslotRepeatBookingScreenFactory> screenFactoryProvider;

  private final Provider<Router> routerProvider;

  /**
   * Only stores references and invokes no provider, so every dependency is resolved later, once
   * per get() call.
   */
  public TimeslotRepeatBookingPresenterFactory2(TimeslotRepeatBookingPresenterFactory module,
      Provider<TimeslotRepeatBookingFragment> fragmentProvider,
      Provider<TimeslotsProviderContract> interactorProvider,
      Provider<DateFormatter2> dateFormatterProvider, Provider<Strings> stringsProvider,
      Provider<TimeslotRepeatBookingScreenFactory> screenFactoryProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.routerProvider = routerProvider;
  }

  public static TimeslotRepeatBookingPresenterFactory2 create(TimeslotRepeatBookingPresenterFactory module,
      Provider<TimeslotRepeatBookingFragment> fragmentProvider,
      Provider<TimeslotsProviderContract> interactorProvider,
      Provider<DateFormatter2> dateFormatterProvider, Provider<Strings> stringsProvider,
      Provider<TimeslotRepeatBookingScreenFactory> screenFactoryProvider,
      Provider<Router> routerProvider) {
    // Gives the same result as the constructor. It exists so callers can obtain the factory
    // without naming the constructor.
    return new TimeslotRepeatBookingPresenterFactory2(module, fragmentProvider, interactorProvider, dateFormatterProvider, stringsProvider, screenFactoryProvider, routerProvider);
  }

  /**
   * Builds the presenter for callers that already hold the dependencies. The module's result goes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TimeslotRepeatBookingPresenter providePresenter(TimeslotRepeatBookingPresenterFactory module,
      TimeslotRepeatBookingFragment fragment, TimeslotsProviderContract interactor,
      DateFormatter2 dateFormatter, Strings strings, TimeslotRepeatBookingScreenFactory screenFactory,
      Router router) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, interactor, dateFormatter, strings, screenFactory, router));
  }

  @Override
  public TimeslotRepeatBookingPresenter get() {
    // Providers are asked in argument order (fragment, interactor, date formatter, strings, screen
    // factory, router) before the module runs, and a provider that throws stops the call before
    // createPresenter is reached. Every get() makes a new createPresenter call, so whether
    // presenters are shared is decided by the module and providers, not by this class.
    return providePresenter(module, fragmentProvider.get(), interactorProvider.get(), dateFormatterProvider.get(), stringsProvider.get(), screenFactoryProvider.get(), routerProvider.get());
  }
}
