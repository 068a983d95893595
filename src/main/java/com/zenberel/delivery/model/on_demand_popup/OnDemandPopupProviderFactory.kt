/*
 * Builds the popup provider from an API builder, a location source and an order provider, and
 * returns it as the contract type so callers depend only on the interface.
 */
package com.zenberel.delivery.model.on_demand_popup

import api.ApiBuilder

import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.OrderProviderContract

class OnDemandPopupProviderFactory {
    fun create(builder: ApiBuilder, locationTrackingProvider: LocationTrackingProvider, orderProviderContract: OrderProviderContract): OnDemandPopupProviderContract =
        OnDemandPopupProvider(builder, locationTrackingProvider, orderProviderContract)
}
