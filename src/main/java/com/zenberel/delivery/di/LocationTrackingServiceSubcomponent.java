/*
 * Declares the injector for LocationTrackingService; the Builder creates one bound to the given
 * service instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.location.LocationTrackingService;

public interface LocationTrackingServiceSubcomponent extends dagger.android.AndroidInjector<LocationTrackingService> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<LocationTrackingService> {}
}
