/*
 * Logs a tap on the cancel-order button, carrying only the order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderCancelOrderButtonTapEvent(
    @field:AnalyticsParam("order_id") val orderId: String
) : Event(
    name = "order_cancel_order_button_tap"
)
