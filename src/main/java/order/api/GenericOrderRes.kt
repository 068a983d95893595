/*
 * Gson-mapped response for a single order that implements GenericOrder.
 */
package order.api

import com.google.gson.annotations.SerializedName

data class GenericOrderRes(
    @SerializedName("order")
    override var orderJsonElement: com.google.gson.JsonObject? = null,

    @SerializedName("server_datetime")
    override var serverDateTimeRaw: String? = null
) : GenericOrder {

    /**
     * Parsed again on each read; null when server_datetime is absent.
     */
    val serverDateTime get() = GenericOrder.parseServerDateTime(this)
}
