package ru.mibetec.model.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;

import ru.mibetec.base.utils.ReadyState;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courieractivity.CourierActivityProvider;

import testsettings.TestUtilsProvider;

/**
 * Supplies LocationTrackingProvider through locationModule.createLocationTrackingProvider. The
 * field names do not follow the types: sessionProvider supplies the Clock, dateUtilsProvider the
 * ReadyState, and trackerProvider the TestUtilsProvider.
 */
public final class LocationTrackingProviderFactory2 implements Factory<LocationTrackingProvider> {
  private final LocationTrackingProviderFactory locationModule;

  private final javax.inject.Provider<AppConfigSource> appConfigProvider;

  private final javax.inject.Provider<Clock> sessionProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CourierActivityProvider> courierActivityProvider;

  private final javax.inject.Provider<ReadyState> dateUtilsProvider;

  private final javax.inject.Provider<TestUtilsProvider> trackerProvider;

  public LocationTrackingProviderFactory2(LocationTrackingProviderFactory locationModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<Clock> sessionProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierActivityProvider> courierActivityProvider,
      javax.inject.Provider<ReadyState> dateUtilsProvider, javax.inject.Provider<TestUtilsProvider> trackerProvider) {
    this.locationModule = locationModule;
    this.appConfigProvider = appConfigProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.courierActivityProvider = courierActivityProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static LocationTrackingProviderFactory2 create(LocationTrackingProviderFactory locationModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<Clock> sessionProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierActivityProvider> courierActivityProvider,
      javax.inject.Provider<ReadyState> dateUtilsProvider, javax.inject.Provider<TestUtilsProvider> trackerProvider) {
    return new LocationTrackingProviderFactory2(locationModule, appConfigProvider, sessionProvider, contextProvider, courierActivityProvider, dateUtilsProvider, trackerProvider);
  }

  public static LocationTrackingProvider provideLocationTracking(
      LocationTrackingProviderFactory locationModule, AppConfigSource appConfig, Clock session,
      Context context, CourierActivityProvider courierActivity, ReadyState dateUtils,
      TestUtilsProvider tracker) {
    // The argument order is fixed: app config, clock, context, courier activity, ready state, test
    // utils. Each has a distinct type, so a swap fails to compile.
    return Preconditions.checkNotNullFromProvides(locationModule.createLocationTrackingProvider(appConfig, session, context, courierActivity, dateUtils, tracker));
  }

  @Override
  public LocationTrackingProvider get() {
    // Every call reads all six providers again, and no LocationTrackingProvider is kept here.
    return provideLocationTracking(locationModule, appConfigProvider.get(), sessionProvider.get(), contextProvider.get(), courierActivityProvider.get(), dateUtilsProvider.get(), trackerProvider.get());
  }
}
