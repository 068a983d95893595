/*
 * Event for choosing a delayed check-in at an order point, carrying the order id, the point id and
 * the index, with no error field.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointCheckInDelayedSelected(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("point_id") val pointId: String,
    @AnalyticsParam("index") val index: Int
) : Event("order_point_check_in_delayed_selected")
