/*
 * Editing view of order details, reported with the order id as order_id.
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

data class OrderDetailsEditing(
    @field:AnalyticsParam("order_id")
    val orderId: String,
) : Screen("order_details", "order_details_editing")
