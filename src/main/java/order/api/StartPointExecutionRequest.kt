/*
 * Request body to start executing a point; the coordinates may be null.
 */
package order.api

import com.google.gson.annotations.SerializedName

data class StartPointExecutionRequest(@SerializedName("point_id") val pointId: String, @SerializedName("latitude") val lat: Double?, @SerializedName("longitude") val lon: Double?)
