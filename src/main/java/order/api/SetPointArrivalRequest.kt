/*
 * Request body reporting arrival at a point, with required coordinates.
 */
package order.api

import com.google.gson.annotations.SerializedName

data class SetPointArrivalRequest(@SerializedName("point_id") val pointId: String, @SerializedName("latitude") val lat: Double, @SerializedName("longitude") val lon: Double)
