/*
 * Event that sends the order id and an OrderEvents.OrderType; the property named type is sent
 * under key status.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderInformationTabTapEvent(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val type: OrderEvents.OrderType
) : Event("order_information_tab_tap")
