/*
 * Install-button tap event with the order id and the hasTapToGoOrders flag, which is sent as
 * has_ibox_orders.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoInstallButtonTap(
    @AnalyticsParam("order_id") val oid: String,
    @AnalyticsParam("has_ibox_orders") val hasTapToGoOrders: Boolean
) : Event("tap2go_install_button_tap")
