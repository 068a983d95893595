package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.region.RegionProviderContract;

import time.Clock;

/**
 * Factory for TimeSlotListProvider. All three inputs are looked up from their providers on every
 * get call, and nothing is cached here.
 */
public final class TimeSlotListProviderFactory implements Factory<TimeSlotListProvider> {
  private final TimeslotsProviderFactory module;

  private final Provider<ApiBuilder> dependencyProvider;

  private final Provider<RegionProviderContract> regionProvider;

  /**
   * This Clock provider feeds the module's calendar argument.
   */
  private final Provider<Clock> calendarProvider;

  public TimeSlotListProviderFactory(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<RegionProviderContract> regionProvider,
      Provider<Clock> calendarProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.regionProvider = regionProvider;
    this.calendarProvider = calendarProvider;
  }

  public static TimeSlotListProviderFactory create(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<RegionProviderContract> regionProvider,
      Provider<Clock> calendarProvider) {
    return new TimeSlotListProviderFactory(module, dependencyProvider, regionProvider, calendarProvider);
  }

  public static TimeSlotListProvider provideTimeSlotListProvider(
      TimeslotsProviderFactory module, ApiBuilder apiBuilder, RegionProviderContract regionProvider,
      Clock calendar) {
    // Throws instead of returning null when the module produces no instance.
    return Preconditions.checkNotNullFromProvides(module.createTimeSlotListProvider(apiBuilder, regionProvider, calendar));
  }

  @Override
  public TimeSlotListProvider get() {
    return provideTimeSlotListProvider(module, dependencyProvider.get(), regionProvider.get(), calendarProvider.get());
  }
}
