/*
 * Builds a `TimeSlotCalendarProvider` for Dagger from an `ApiBuilder` and a `CourierProvider`,
 * delegating the construction to `TimeslotsProviderFactory`.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

public final class TimeSlotCalendarProviderFactory implements Factory<TimeSlotCalendarProvider> {
  private final TimeslotsProviderFactory module;

  private final Provider<ApiBuilder> dependencyProvider;

  private final Provider<CourierProvider> courierProvider;

  public TimeSlotCalendarProviderFactory(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.courierProvider = courierProvider;
  }

  public static TimeSlotCalendarProviderFactory create(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<CourierProvider> courierProvider) {
    // `create` only stores the three arguments. No dependency is resolved until `get` is called.
    return new TimeSlotCalendarProviderFactory(module, dependencyProvider, courierProvider);
  }

  public static TimeSlotCalendarProvider provideTimeSlotCalendarProvider(
      TimeslotsProviderFactory module, ApiBuilder apiBuilder, CourierProvider courierProvider) {
    // A null result from the module is turned into an exception here rather than being handed to
    // the injection site.
    return Preconditions.checkNotNullFromProvides(module.createTimeSlotCalendarProvider(apiBuilder, courierProvider));
  }

  @Override
  public TimeSlotCalendarProvider get() {
    // Both dependencies are taken fresh from their providers on each call, and the module builds a
    // new result each time.
    return provideTimeSlotCalendarProvider(module, dependencyProvider.get(), courierProvider.get());
  }
}
