/*
 * Static setters that write four collaborators into fields of an OrderBatchDetailsMapFragment: app
 * config, location tracking, navigator store and region provider. Each value is stored as given,
 * with no null check.
 */
package com.zenberel.delivery.ui.order_batch.map;

import navigator.NavigatorStore;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.region.RegionProviderContract;

public final class OrderBatchDetailsMapFragmentInjector {
    public static void injectAppConfig(OrderBatchDetailsMapFragment targetInstance, AppConfigSource value) {
        targetInstance.appConfigProvider = value;
    }

    public static void injectLocationTrackingProvider(OrderBatchDetailsMapFragment targetInstance, LocationTrackingProvider value) {
        targetInstance.locationTrackingProvider = value;
    }

    public static void injectNavigatorStore(OrderBatchDetailsMapFragment targetInstance, NavigatorStore value) {
        // The store is written to navigatorProviderContract, not to a field named after its type,
        // so renaming that fragment field means changing this line.
        targetInstance.navigatorProviderContract = value;
    }

    public static void injectRegionProvider(OrderBatchDetailsMapFragment targetInstance, RegionProviderContract value) {
        targetInstance.regionProviderContract = value;
    }

}
