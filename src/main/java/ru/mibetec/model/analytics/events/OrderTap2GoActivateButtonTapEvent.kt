/*
 * Event that sends the order id under key order_id and the hasTapToGoOrders flag under key
 * has_ibox_orders.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderTap2GoActivateButtonTapEvent(
    @AnalyticsParam("order_id")
    val oid: String,
    @AnalyticsParam("has_ibox_orders")
    val hasTapToGoOrders: Boolean
) : Event("order_tap2go_activate_button_tap")
