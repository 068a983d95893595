package com.zenberel.delivery.di;

import android.content.Context;

import time.Clock;
import com.zenberel.delivery.location.LocationTrackingManager;
import javax.inject.Provider;
import ru.mibetec.base.utils.AuthorizationStateProvider;
import ru.mibetec.base.utils.ReadyState;
import ru.mibetec.model.courieractivity.CourierActivityProvider;

/**
 * Supplies LocationTrackingManager from the ApplicationModule.INSTANCE singleton, so no module
 * instance is passed in. Field names differ from their types: utilsProvider yields
 * AuthorizationStateProvider, dependencyProvider yields Clock, and preferencesProvider yields
 * ReadyState.
 */
public final class LocationServiceFactory implements dagger.internal.Factory<LocationTrackingManager> {
  private final Provider<AuthorizationStateProvider> utilsProvider;

  private final Provider<Clock> dependencyProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CourierActivityProvider> courierActivityProvider;

  private final Provider<ReadyState> preferencesProvider;

  public LocationServiceFactory(Provider<AuthorizationStateProvider> utilsProvider,
      Provider<Clock> dependencyProvider, Provider<Context> contextProvider,
      Provider<CourierActivityProvider> courierActivityProvider,
      Provider<ReadyState> preferencesProvider) {
    this.utilsProvider = utilsProvider;
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
    this.courierActivityProvider = courierActivityProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static LocationServiceFactory create(Provider<AuthorizationStateProvider> utilsProvider,
      Provider<Clock> dependencyProvider, Provider<Context> contextProvider,
      Provider<CourierActivityProvider> courierActivityProvider,
      Provider<ReadyState> preferencesProvider) {
    return new LocationServiceFactory(utilsProvider, dependencyProvider, contextProvider, courierActivityProvider, preferencesProvider);
  }

  /**
   * onlineTrackingPreferences is a Clock. The arguments reach provideLocationManager positionally,
   * in exactly this order.
   */
  public static LocationTrackingManager provideLocationService(
      AuthorizationStateProvider authorizationStateProvider, Clock onlineTrackingPreferences,
      Context context, CourierActivityProvider courierActivityProvider, ReadyState readyState) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLocationManager(authorizationStateProvider, onlineTrackingPreferences, context, courierActivityProvider, readyState));
  }

  @Override
  public LocationTrackingManager get() {
    // All five providers are resolved on every call and nothing is cached, so each get() calls
    // provideLocationManager again.
    return provideLocationService(utilsProvider.get(), dependencyProvider.get(), contextProvider.get(), courierActivityProvider.get(), preferencesProvider.get());
  }
}
