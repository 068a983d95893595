/*
 * Supplies CourierStatisticsProvider to Dagger by calling create on a held
 * CourierStatisticsProviderFactory, with an ApiBuilder and a Clock resolved at get() time. The
 * static provide method can be called directly with resolved values; get() only resolves the two
 * providers and delegates to it. Nothing is cached between calls.
 */
package ru.mibetec.model.courier.statistics;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import time.Clock;

public final class CourierStatisticsProviderFactory2 implements Factory<CourierStatisticsProvider> {
  private final CourierStatisticsProviderFactory factory;

  private final Provider<ApiBuilder> apiBuilder;

  private final Provider<Clock> clock;

  public CourierStatisticsProviderFactory2(CourierStatisticsProviderFactory factory,
      Provider<ApiBuilder> apiBuilder, Provider<Clock> clock) {
    this.factory = factory;
    this.apiBuilder = apiBuilder;
    this.clock = clock;
  }

  public static CourierStatisticsProviderFactory2 create(CourierStatisticsProviderFactory factory,
      Provider<ApiBuilder> apiBuilder, Provider<Clock> clock) {
    return new CourierStatisticsProviderFactory2(factory, apiBuilder, clock);
  }

  public static CourierStatisticsProvider provideCourierStatisticsProvider(
      CourierStatisticsProviderFactory factory, ApiBuilder apiBuilder, Clock clock) {
    // checkNotNullFromProvides turns a null from factory.create into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(factory.create(apiBuilder, clock));
  }

  @Override
  public CourierStatisticsProvider get() {
    return provideCourierStatisticsProvider(factory, apiBuilder.get(), clock.get());
  }
}
