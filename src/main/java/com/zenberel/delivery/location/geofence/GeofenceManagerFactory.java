/*
 * Implements Dagger's Factory for GeofenceTracker by delegating to
 * GeofenceProviderFactory.createProvider. get() resolves the context, tracking provider and order
 * list provider from their Providers at call time. The static provideGeofenceClient serves callers
 * that already hold those values. This class keeps no tracker, so whether repeated get() calls
 * share one depends on the module and Providers.
 */
package com.zenberel.delivery.location.geofence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListProvider;

public final class GeofenceManagerFactory implements Factory<GeofenceTracker> {
  private final GeofenceProviderFactory module;
  private final Provider<Context> contextProvider;
  private final Provider<LocationTrackingProvider> trackingProviderProvider;
  private final Provider<OrderListProvider> orderListProvider;

  public GeofenceManagerFactory(GeofenceProviderFactory module,
      Provider<Context> contextProvider,
      Provider<LocationTrackingProvider> trackingProviderProvider,
      Provider<OrderListProvider> orderListProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingProviderProvider = trackingProviderProvider;
    this.orderListProvider = orderListProvider;
  }

  @Override
  public GeofenceTracker get() {
    // Each call asks all three Providers again rather than reusing values from an earlier call.
    return provideGeofenceClient(module, contextProvider.get(), trackingProviderProvider.get(), orderListProvider.get());
  }

  public static GeofenceManagerFactory create(GeofenceProviderFactory module,
      Provider<Context> contextProvider,
      Provider<LocationTrackingProvider> trackingProviderProvider,
      Provider<OrderListProvider> orderListProvider) {
    return new GeofenceManagerFactory(module, contextProvider, trackingProviderProvider, orderListProvider);
  }

  public static GeofenceTracker provideGeofenceClient(GeofenceProviderFactory instance,
      Context context,
      LocationTrackingProvider trackingProvider,
      OrderListProvider orderListProvider) {
    // checkNotNullFromProvides throws NullPointerException if createProvider returns null, so a
    // caller never receives a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.createProvider(context, trackingProvider, orderListProvider));
  }
}
