/*
 * Edit-tap event carrying an order id and its OrderEvents.OrderType, reported under the status
 * key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderDetailsEditTap(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val type: OrderEvents.OrderType
) : Event("order_details_edit_tap")
