/*
 * Map-opening event from order details, with the order id and the OrderType sent under the status
 * key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderDetailsOrderMapOpened(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val type: OrderEvents.OrderType
) : Event("order_details_order_map_opened")
