/*
 * Logs a tap on a point's arrived button, with the same order id, point id and index parameters.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointArrivedButtonTapEvent(
    @field:AnalyticsParam("order_id") val orderId: String,
    @field:AnalyticsParam("point_id") val pointId: String,
    @field:AnalyticsParam("index") val index: Int
) : Event(
    name = "order_point_arrived_button_tap"
)
