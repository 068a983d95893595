/*
 * Dagger factory for the timeslots filter presenter. It keeps the filter module and seven
 * providers. Each get() pulls a value from every provider, and the static providePresenter
 * forwards them in the same order to module.createPresenter, rejecting a null result through
 * checkNotNullFromProvides. create is a static equivalent of the constructor. providePresenter can
 * also be called directly when the arguments are already at hand.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;

import javax.inject.Provider;

import navigation.Router;

public final class TimeslotsFilterPresenterFactory2 implements Factory<TimeslotsFilterPresenter>
  {
      /**
       * Held as a plain instance, not a Provider: the same module object serves every get() call,
       * while the other dependencies are looked up on each call.
       */
      private final TimeslotsFilterPresenterFactory module;

      private final Provider<TimeslotsFilterFragment> fragmentProvider;

      private final Provider<DateFormatter2> dateFormatterProvider;

      private final Provider<TimeslotsProviderContract> timeSlotsProvider;

      private final Provider<Strings> stringsProvider;

      private final Provider<TimeSlotListProvider> timeSlotListProvider;

      private final Provider<TimeslotsFilterScreenFactory> screenFactoryProvider;

      private final Provider<Router> routerProvider;

      /**
       * The constructor only stores the module and providers. No provider is queried until get()
       * runs, so constructing the factory builds nothing.
       */
      public TimeslotsFilterPresenterFactory2(TimeslotsFilterPresenterFactory module, Provider<TimeslotsFilterFragment> fragmentProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeslotsProviderContract> timeSlotsProvider, Provider<Strings> stringsProvider, Provider<TimeSlotListProvider> timeSlotListProvider, Provider<TimeslotsFilterScreenFactory> screenFactoryProvider, Provider<Router> routerProvider) {
          this.module = module;
          this.fragmentProvider = fragmentProvider;
          this.dateFormatterProvider = dateFormatterProvider;
          this.timeSlotsProvider = timeSlotsProvider;
          this.stringsProvider = stringsProvider;
          this.timeSlotListProvider = timeSlotListProvider;
          this.screenFactoryProvider = screenFactoryProvider;
          this.routerProvider = routerProvider;
      }

      @Override
      public TimeslotsFilterPresenter get() {
          // Each call queries all seven providers in parameter order and invokes createPresenter
          // again. Whether two calls share a presenter therefore depends on the module and
          // providers, not on this class.
          return providePresenter(module, fragmentProvider.get(), dateFormatterProvider.get(), timeSlotsProvider.get(), stringsProvider.get(), timeSlotListProvider.get(), screenFactoryProvider.get(), routerProvider.get());
      }

      public static TimeslotsFilterPresenterFactory2 create(TimeslotsFilterPresenterFactory module, Provider<TimeslotsFilterFragment> fragmentProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeslotsProviderContract> timeSlotsProvider, Provider<Strings> stringsProvider, Provider<TimeSlotListProvider> timeSlotListProvider, Provider<TimeslotsFilterScreenFactory> screenFactoryProvider, Provider<Router> routerProvider) {
          return new TimeslotsFilterPresenterFactory2(module, fragmentProvider, dateFormatterProvider, timeSlotsProvider, stringsProvider, timeSlotListProvider, screenFactoryProvider, routerProvider);
      }

      public static TimeslotsFilterPresenter providePresenter(TimeslotsFilterPresenterFactory module, TimeslotsFilterFragment fragment, DateFormatter2 dateFormatterContact, TimeslotsProviderContract timeSlotsProviderContract, Strings strings, TimeSlotListProvider timeSlotListProviderContract, TimeslotsFilterScreenFactory timeslotsFilterScreenFactory, Router router) {
          // checkNotNullFromProvides throws a NullPointerException if createPresenter returns
          // null, so a null presenter never reaches the caller.
          return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, dateFormatterContact, timeSlotsProviderContract, strings, timeSlotListProviderContract, timeslotsFilterScreenFactory, router));
      }
  }
