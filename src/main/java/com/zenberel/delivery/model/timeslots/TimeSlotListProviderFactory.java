/*
 * Builds a `TimeSlotListProvider` for Dagger from an `ApiBuilder`, a `RegionProviderContract` and
 * a `Clock`, delegating the construction to `TimeslotsProviderFactory`.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.region.RegionProviderContract;

import time.Clock;

public final class TimeSlotListProviderFactory implements Factory<TimeSlotListProvider> {
  private final TimeslotsProviderFactory module;

  private final Provider<ApiBuilder> dependencyProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<Clock> clockProvider;

  public TimeSlotListProviderFactory(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<RegionProviderContract> regionProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.regionProvider = regionProvider;
    this.clockProvider = clockProvider;
  }

  public static TimeSlotListProviderFactory create(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<RegionProviderContract> regionProvider,
      Provider<Clock> clockProvider) {
    // The constructor only stores the providers, so creating this factory has no side effects on
    // the dependency graph.
    return new TimeSlotListProviderFactory(module, dependencyProvider, regionProvider, clockProvider);
  }

  public static TimeSlotListProvider provideTimeSlotListProvider(
      TimeslotsProviderFactory module, ApiBuilder apiBuilder, RegionProviderContract regionProvider,
      Clock clock) {
    // The arguments are passed by position as apiBuilder, regionProvider, clock. Reordering them
    // here would need the module method to change to match.
    return Preconditions.checkNotNullFromProvides(module.createTimeSlotListProvider(apiBuilder, regionProvider, clock));
  }

  @Override
  public TimeSlotListProvider get() {
    // All three providers are resolved on every call, and `checkNotNullFromProvides` rejects a
    // null result from the module.
    return provideTimeSlotListProvider(module, dependencyProvider.get(), regionProvider.get(), clockProvider.get());
  }
}
