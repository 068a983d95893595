/*
 * Event with the same fields as the information-tab event; its type property is also sent under
 * key status.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderInstructionTabTapEvent(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val type: OrderEvents.OrderType
): Event("order_instruction_tab_tap")
