/*
 * Produces a LocationTrackingManager by resolving five providers and passing their values to
 * ApplicationModule.INSTANCE.provideLocationManager. Each get() resolves all five again and calls
 * the module again, so two calls can yield two managers unless the module itself reuses one. The
 * static provideLocationService lets callers skip the providers and pass values they already hold.
 */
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
 * instance is passed in.
 */
public final class LocationServiceFactory implements dagger.internal.Factory<LocationTrackingManager> {
  /**
   * The constructor only stores these providers, so nothing is resolved until get() runs and
   * building this factory does not touch the context, clock or authorization state.
   */
  private final Provider<AuthorizationStateProvider> authorizationStateProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CourierActivityProvider> courierActivityProvider;

  private final Provider<ReadyState> readyStateProvider;

  public LocationServiceFactory(Provider<AuthorizationStateProvider> authorizationStateProvider,
      Provider<Clock> clockProvider, Provider<Context> contextProvider,
      Provider<CourierActivityProvider> courierActivityProvider,
      Provider<ReadyState> readyStateProvider) {
    this.authorizationStateProvider = authorizationStateProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.courierActivityProvider = courierActivityProvider;
    this.readyStateProvider = readyStateProvider;
  }

  /**
   * The parameter order here matches the constructor, which assigns each provider to the field of
   * the same role.
   */
  public static LocationServiceFactory create(Provider<AuthorizationStateProvider> authorizationStateProvider,
      Provider<Clock> clockProvider, Provider<Context> contextProvider,
      Provider<CourierActivityProvider> courierActivityProvider,
      Provider<ReadyState> readyStateProvider) {
    return new LocationServiceFactory(authorizationStateProvider, clockProvider, contextProvider, courierActivityProvider, readyStateProvider);
  }

  /**
   * The arguments reach provideLocationManager positionally, in exactly this order.
   */
  public static LocationTrackingManager provideLocationService(
      AuthorizationStateProvider authorizationStateProvider, Clock clock,
      Context context, CourierActivityProvider courierActivityProvider, ReadyState readyState) {
    // A null manager from the module raises a NullPointerException here instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLocationManager(authorizationStateProvider, clock, context, courierActivityProvider, readyState));
  }

  @Override
  public LocationTrackingManager get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order and any
    // side effects of resolving them happen in this sequence.
    return provideLocationService(authorizationStateProvider.get(), clockProvider.get(), contextProvider.get(), courierActivityProvider.get(), readyStateProvider.get());
  }
}
