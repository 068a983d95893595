/*
 * Declares a Screen that carries an order id, annotated as the "order_id" analytics parameter.
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

data class OrderDetailsInstruction(
        @AnalyticsParam("order_id") val orderId: String
) : Screen("order_details", "order_details_instruction")
