/*
 * Bodies of the three on-demand popup calls; each names the popup by its id and sends a latitude
 * and longitude, and the displayed mark also sends a status.
 */
package remote

import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPushStatus

data class MarkPopupDisplayedRequest(
    @SerializedName("popup_id") val popupId: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("status") val status: OnDemandPushStatus
)

data class AcceptOrderRequest(
    @SerializedName("popup_id") val popupId: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)

/**
 * It has the same fields as AcceptOrderRequest; the two differ only in the endpoint they are
 * posted to.
 */
data class RejectOrderRequest(
    @SerializedName("popup_id") val popupId: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
