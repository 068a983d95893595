/*
 * Logs an invalid server state met on arrival at an order point, identified by order id, point id
 * and the point's index.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointArrivalInvalidServerStateEvent(
    @field:AnalyticsParam("order_id") val orderId: String,
    @field:AnalyticsParam("point_id") val pointId: String,
    @field:AnalyticsParam("index") val index: Int
) : Event(
    name = "order_point_arrival_invalid_server_state"
)
