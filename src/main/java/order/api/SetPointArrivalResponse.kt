package order.api

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

internal data class SetPointArrivalResponse(
    @ib.c_2("arrival_status")
    var arrivalStatus: String? = null,

    @ib.c_2("order")
    var orderJsonElement: com.google.gson.l_2? = null,

    @ib.c_2("server_datetime")
    private var serverDateTimeRaw: String? = null
) {

    /**
     * Throws if the order element is null, and also on a malformed server time.
     */
    fun toOrder(): Order =
            Order.getOrder(orderJsonElement!!, serverDateTimeRaw?.let { DateTime.parse(it) })
}
