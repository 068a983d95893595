/*
 * Check-in event whose name is the alias of the given CardCheckInEvents.Name, so one class covers
 * several event names.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * The name argument is not stored as a property; only its alias reaches Event.
 */
class CheckInEvent(
    @AnalyticsParam("order_id") val oid: String,
    @AnalyticsParam("has_ibox_orders") val hasTapToGoOrders: Boolean,
    @AnalyticsParam("order_point_state") val state: OrderPointState,
    name: CardCheckInEvents.Name
) : Event(name.alias)
