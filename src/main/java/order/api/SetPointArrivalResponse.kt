/*
 * Response to setting point arrival, with an arrival status string and the updated order.
 */
package order.api

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

data class SetPointArrivalResponse(
    @SerializedName("arrival_status")
    var arrivalStatus: String? = null,

    @SerializedName("order")
    var orderJsonElement: com.google.gson.JsonObject? = null,

    @SerializedName("server_datetime")
    private var serverDateTimeRaw: String? = null
) {

    /**
     * The !! throws if the order is null; server time is parsed only when present, otherwise null
     * is passed.
     */
    fun toOrder(): Order =
            Order.getOrder(orderJsonElement!!, serverDateTimeRaw?.let { DateTime.parse(it) })
}
