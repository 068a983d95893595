package balancer

import com.google.gson.annotations.SerializedName

/**
 * One balancing rule of the server config: requests whose path matches [pathMask] go to [baseUrl] with the given
 * [probability] (table "RequestBalanceRule").
 */
data class RequestBalanceRule(
    @SerializedName("path_mask") val pathMask: String,
    @SerializedName("probability") val probability: Double,
    @SerializedName("base_url") val baseUrl: String
)
