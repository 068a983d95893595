/*
 * Defines an order-changes decline event; its field-targeted annotation puts order_id on the
 * backing field that Event.parameters scans.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderChangesDecline(
    @field:AnalyticsParam("order_id")
    val orderId: String
) : Event(
    name = "order_changes_decline_button_tap"
)
