package order.api

import org.joda.time.DateTime

// Server response with order
interface GenericOrder {
    /**
     * Both members may be null; a present but malformed server time makes parsing throw.
     */
    val orderJsonElement: com.google.gson.JsonObject?
    val serverDateTimeRaw: String?

    companion object GenericOrderDateTimes {
        // Server time moment, optional
        fun parseServerDateTime(genericOrder: GenericOrder) =
            genericOrder.serverDateTimeRaw?.let { DateTime.parse(it) }
    }
}
