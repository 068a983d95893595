/*
 * Logs a failed server response to a point arrival, pairing the ApiErrorCode with the courier's
 * location at that moment.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.AnalyticsParam

/**
 * Keys differ from property names: distance goes out as location_distance, age as
 * location_age_seconds and accuracy as location_accuracy.
 */
class OrderPointArrivalServerRespFailedEvent(
    @field:AnalyticsParam("order_id") val orderId: String,
    @field:AnalyticsParam("point_id") val pointId: String,
    @field:AnalyticsParam("index") val index: Int,
    @field:AnalyticsParam("error") val error: ApiErrorCode,
    @field:AnalyticsParam("location_distance") val distance: Float,
    @field:AnalyticsParam("location_age_seconds") val age: Long,
    @field:AnalyticsParam("courier_lat") val courierLat: Double,
    @field:AnalyticsParam("courier_lon") val courierLon: Double,
    @field:AnalyticsParam("location_accuracy") val accuracy: Float
) : Event(
    name = "order_point_arrival_server_resp_failed"
)
