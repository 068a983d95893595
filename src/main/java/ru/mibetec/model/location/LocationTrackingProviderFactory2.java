package ru.mibetec.model.location;

import android.content.Context;

import ru.mibetec.model.location.worker.Factory;
import dagger.internal.Preconditions;

import clock.Clock;

import ru.mibetec.base.utils.ReadyState;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courieractivity.CourierActivityProvider;

import testutils.TestUtilsProvider;

/**
 * Supplies LocationTrackingProvider through locationModule.createLocationTrackingProvider. The
 * field names do not follow the types: sessionProvider supplies the Clock, dateUtilsProvider the
 * ReadyState, and trackerProvider the TestUtilsProvider.
 */
public final class LocationTrackingProviderFactory2 implements Factory<LocationTrackingProvider> {
  private final LocationTrackingProviderFactory locationModule;

  private final wj.a_2<AppConfigSource> appConfigProvider;

  private final wj.a_2<Clock> sessionProvider;

  private final wj.a_2<Context> contextProvider;

  private final wj.a_2<CourierActivityProvider> courierActivityProvider;

  private final wj.a_2<ReadyState> dateUtilsProvider;

  private final wj.a_2<TestUtilsProvider> trackerProvider;

  public LocationTrackingProviderFactory2(LocationTrackingProviderFactory locationModule,
      wj.a_2<AppConfigSource> appConfigProvider, wj.a_2<Clock> sessionProvider,
      wj.a_2<Context> contextProvider, wj.a_2<CourierActivityProvider> courierActivityProvider,
      wj.a_2<ReadyState> dateUtilsProvider, wj.a_2<TestUtilsProvider> trackerProvider) {
    this.locationModule = locationModule;
    this.appConfigProvider = appConfigProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.courierActivityProvider = courierActivityProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static LocationTrackingProviderFactory2 create(LocationTrackingProviderFactory locationModule,
      wj.a_2<AppConfigSource> appConfigProvider, wj.a_2<Clock> sessionProvider,
      wj.a_2<Context> contextProvider, wj.a_2<CourierActivityProvider> courierActivityProvider,
      wj.a_2<ReadyState> dateUtilsProvider, wj.a_2<TestUtilsProvider> trackerProvider) {
    return new LocationTrackingProviderFactory2(locationModule, appConfigProvider, sessionProvider, contextProvider, courierActivityProvider, dateUtilsProvider, trackerProvider);
  }

  public static LocationTrackingProvider provideLocationTracking(
      LocationTrackingProviderFactory locationModule, AppConfigSource appConfig, Clock session,
      Context context, CourierActivityProvider courierActivity, ReadyState dateUtils,
      TestUtilsProvider tracker) {
    // The argument order is fixed: app config, clock, context, courier activity, ready state, test
    // utils. Each has a distinct type, so a swap fails to compile.
    return Preconditions.e(locationModule.createLocationTrackingProvider(appConfig, session, context, courierActivity, dateUtils, tracker));
  }

  @Override
  public LocationTrackingProvider get() {
    // Every call reads all six providers again, and no LocationTrackingProvider is kept here.
    return provideLocationTracking(locationModule, appConfigProvider.get(), sessionProvider.get(), contextProvider.get(), courierActivityProvider.get(), dateUtilsProvider.get(), trackerProvider.get());
  }
}
