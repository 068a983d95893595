package ru.mibetec.model.courieractivity.remote

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * Body of the courier activity update: when the courier last refreshed the available orders and was last active,
 * and the collected locations.
 */
data class SetCourierActivityBody(
    @SerializedName("last_available_orders_update_time") val lastAvailableOrdersUpdateTime: String?,
    @SerializedName("last_active_time") val lastActiveTime: String?,
    @SerializedName("locations") val locations: JsonArray,
)
