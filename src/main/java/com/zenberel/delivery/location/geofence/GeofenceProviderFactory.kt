/*
 * Creates a GeofenceProvider and returns it as a GeofenceTracker. Callers depend only on the
 * interface, while the provider class stays internal to the module.
 */
package com.zenberel.delivery.location.geofence

import android.content.Context
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListProvider

internal class GeofenceProviderFactory {
    fun createProvider(
        context: Context,
        locationTrackingProvider: LocationTrackingProvider,
        orderListItemsProvider: OrderListProvider
    ): GeofenceTracker {
        return GeofenceProvider(
            context,
            locationTrackingProvider,
            orderListItemsProvider
        )
    }
}
