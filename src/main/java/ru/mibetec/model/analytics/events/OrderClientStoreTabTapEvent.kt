/*
 * Logs a tap on an order's client-store tab; the type property is reported under the "status" key,
 * not "type".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderClientStoreTabTapEvent(
    @field:AnalyticsParam("order_id") val orderId: String,
    @field:AnalyticsParam("status") val type: OrderEvents.OrderType
) : Event(
    name = "order_client_store_tab_tap"
)
