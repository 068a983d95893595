/*
 * Logs a tap on an order's transactions tab; like the client-store tab event, type is sent under
 * the "status" key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderTransactionsTabTapEvent(
    @field:AnalyticsParam("order_id") val orderId: String,
    @field:AnalyticsParam("status") val type: OrderEvents.OrderType
) : Event(
    name = "order_transactions_tab_tap"
)
