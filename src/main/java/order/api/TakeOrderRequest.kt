/*
 * Request body to take an order, with optional coordinates and a flag for whether the autoclicker
 * took it.
 */
package order.api

import com.google.gson.annotations.SerializedName

data class TakeOrderRequest(@SerializedName("order_id") val id: String, @SerializedName("latitude") val lat: Double?, @SerializedName("longitude") val lon: Double?, @SerializedName("is_by_autoclicker") val isByAutoClicker: Boolean)
