/*
 * Declares a Screen carrying one order id, tagged as analytics parameter "order_id".
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

data class OrderDetailsTransactions(
        @AnalyticsParam("order_id") val orderId: String
) : Screen("order_details", "order_details_transactions")
