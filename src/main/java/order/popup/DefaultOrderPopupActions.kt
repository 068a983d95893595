/*
 * Turns order-popup actions into API calls. Marking a popup shown and rejecting it go to the
 * urgent-popup API, keyed by the popup id. Taking an order goes to the order API together with the
 * last known location. Each method hands back the API's Completable as it is.
 */
package order.popup

import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProvider
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import io.reactivex.Completable
import order.api.OrderApi
import order.api.TakeOrderRequest
import urgentpopup.PopupRequest
import urgentpopup.UrgentPopupApi
import ru.mibetec.model.location.LocationTrackingProvider

internal class DefaultOrderPopupActions(
    private val locationTrackingProvider: LocationTrackingProvider,
    private val orderApi: OrderApi,
    private val urgentPopupApi: UrgentPopupApi
) : OrderPopupActions {
    override fun markPopupDisplayed(orderPopup: OrderPopup): Completable {
        val request = PopupRequest(orderPopup.popupId)
        return urgentPopupApi.markPopupDisplayed(request)
    }

    override fun rejectOrder(orderPopup: OrderPopup): Completable {
        val request = PopupRequest(orderPopup.popupId)
        return urgentPopupApi.rejectSuitableOrder(request)
    }

    override fun takeOrder(orderPopup: OrderPopup): Completable {
        return when (orderPopup.type) {
            // The exception is thrown when takeOrder is called, before any Completable exists. The
            // caller therefore gets a thrown exception rather than an error signal, and the
            // message names OnDemandPopupProvider.
            OrderPopupType.ON_DEMAND -> throw IllegalStateException("Use ${OnDemandPopupProvider::class.java.simpleName}")
            else -> {
                // When no location is known, lastLocation is null, and the request carries null
                // latitude and longitude.
                val lastLocation = locationTrackingProvider.lastLocation
                val request = TakeOrderRequest( orderPopup.orderListItemId, lastLocation?.latitude, lastLocation?.longitude, false)
                orderApi.take(request)
            }
        }
    }
}
