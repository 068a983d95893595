/*
 * Writes three dependencies into MapWrapperFragment fields: a dispatching injector for its
 * children, the location tracking provider and the app config source. Each setter assigns one
 * field directly, and the child injector lands in the field named injector.
 */
package com.zenberel.delivery.ui.maps;

import dagger.android.DispatchingAndroidInjector;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.location.LocationTrackingProvider;

public final class MapWrapperFragmentMembersInjector {
    public static void setChildInjector(MapWrapperFragment instance, DispatchingAndroidInjector<Object> childInjector) {
        instance.injector = childInjector;
    }

    public static void setLocationTrackingProvider(MapWrapperFragment instance, LocationTrackingProvider locationTrackingProvider) {
        instance.locationTrackingProvider = locationTrackingProvider;
    }

    public static void setAppConfigProvider(MapWrapperFragment instance, AppConfigSource appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }
}
