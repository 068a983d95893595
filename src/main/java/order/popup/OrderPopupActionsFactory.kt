/*
 * Creates the popup actions by building OrderApi and UrgentPopupApi from the given ApiBuilder,
 * each under its own name, and pairing them with the location provider.
 */
package order.popup

import order.api.OrderApi
import urgentpopup.UrgentPopupApi
import ru.mibetec.model.location.LocationTrackingProvider
import api.ApiBuilder

class OrderPopupActionsFactory {
    fun create(builder: ApiBuilder, locationTrackingProvider: LocationTrackingProvider): OrderPopupActions {
        val orderApi = builder.build(OrderApi::class, "OrderApi")
        val urgentPopupApi = builder.build(UrgentPopupApi::class, "UrgentPopupApi")
        return DefaultOrderPopupActions(locationTrackingProvider, orderApi, urgentPopupApi)
    }
}
