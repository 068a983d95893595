/*
 * Builds a LocationTrackingProvider for dependency injection from six dependencies: app config,
 * clock, context, courier activity, ready state and test utilities. get resolves each provider in
 * turn and passes the values to provideLocationTracking. That method hands them to
 * LocationTrackingProviderFactory.createLocationTrackingProvider and rejects a null result. The
 * factory keeps no state beyond the module and providers, so every get call builds through the
 * module again.
 */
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
 * Supplies LocationTrackingProvider through locationModule.createLocationTrackingProvider.
 */
public final class LocationTrackingProviderFactory2 implements Factory<LocationTrackingProvider> {
  /**
   * Module that actually constructs the tracking provider; it is reused by every get call.
   */
  private final LocationTrackingProviderFactory locationModule;

  private final javax.inject.Provider<AppConfigSource> appConfigProvider;

  private final javax.inject.Provider<Clock> clockProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CourierActivityProvider> courierActivityProvider;

  private final javax.inject.Provider<ReadyState> readyStateProvider;

  /**
   * Supplies a TestUtilsProvider, which is passed as the last argument to the module.
   */
  private final javax.inject.Provider<TestUtilsProvider> testUtilsProvider;

  /**
   * Stores the module and the six providers without calling any of them.
   */
  public LocationTrackingProviderFactory2(LocationTrackingProviderFactory locationModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierActivityProvider> courierActivityProvider,
      javax.inject.Provider<ReadyState> readyStateProvider, javax.inject.Provider<TestUtilsProvider> testUtilsProvider) {
    this.locationModule = locationModule;
    this.appConfigProvider = appConfigProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.courierActivityProvider = courierActivityProvider;
    this.readyStateProvider = readyStateProvider;
    this.testUtilsProvider = testUtilsProvider;
  }

  /**
   * Same as the constructor, taking its seven arguments in the same order.
   */
  public static LocationTrackingProviderFactory2 create(LocationTrackingProviderFactory locationModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierActivityProvider> courierActivityProvider,
      javax.inject.Provider<ReadyState> readyStateProvider, javax.inject.Provider<TestUtilsProvider> testUtilsProvider) {
    return new LocationTrackingProviderFactory2(locationModule, appConfigProvider, clockProvider, contextProvider, courierActivityProvider, readyStateProvider, testUtilsProvider);
  }

  /**
   * Arguments go to createLocationTrackingProvider in the declared order, appConfig through
   * testUtils, so a change in that method's signature must be mirrored here. If the module returns
   * null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static LocationTrackingProvider provideLocationTracking(
      LocationTrackingProviderFactory locationModule, AppConfigSource appConfig, Clock clock,
      Context context, CourierActivityProvider courierActivity, ReadyState readyState,
      TestUtilsProvider testUtils) {
    return Preconditions.checkNotNullFromProvides(locationModule.createLocationTrackingProvider(appConfig, clock, context, courierActivity, readyState, testUtils));
  }

  @Override
  public LocationTrackingProvider get() {
    // Java evaluates these arguments left to right, so the providers are read in the order app
    // config, clock, context, courier activity, ready state, test utilities.
    return provideLocationTracking(locationModule, appConfigProvider.get(), clockProvider.get(), contextProvider.get(), courierActivityProvider.get(), readyStateProvider.get(), testUtilsProvider.get());
  }
}
