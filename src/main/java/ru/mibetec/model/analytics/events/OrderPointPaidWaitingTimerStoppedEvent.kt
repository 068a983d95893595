/*
 * Logs that the paid waiting timer stopped at an order point, with free and paid waiting seconds,
 * stop and arrival DateTimes, a reason and optional location data. The primary constructor takes
 * every field, and the secondary one covers the case where geolocation is off and no position is
 * known.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.DateTime
import ru.mibetec.model.analytics.AnalyticsParam

/**
 * The six location fields (distance, courier lat and lon, address and its lat and lon) may be
 * null; the seconds counts and both DateTimes must always be given.
 */
class OrderPointPaidWaitingTimerStoppedEvent(
    @field:AnalyticsParam("order_id") val orderId: String,
    @field:AnalyticsParam("point_id") val pointId: String,
    @field:AnalyticsParam("reason") val reason: PaidWaitingTimerStoppedReason,
    @field:AnalyticsParam("distance") val distance: Double?,
    @field:AnalyticsParam("courier_lat") val lat: Double?,
    @field:AnalyticsParam("courier_lon") val lon: Double?,
    @field:AnalyticsParam("address") val address: String?,
    @field:AnalyticsParam("address_lat") val addressLat: Double?,
    @field:AnalyticsParam("address_lon") val addressLon: Double?,
    @field:AnalyticsParam("free_waiting_seconds") val freeWaitingSeconds: Int,
    @field:AnalyticsParam("paid_waiting_seconds") val paidWaitingSeconds: Int,
    @field:AnalyticsParam("timer_stop_datetime") val timerStopDateTime: DateTime,
    @field:AnalyticsParam("arrival_datetime") val arrivalDateTime: DateTime
) : Event(
    name = "order_point_paid_waiting_timer_stopped"
) {

    /**
     * Sets reason to GEOLOCATION_TURNED_OFF and passes null for all six location fields, so only
     * ids, waiting seconds and the two DateTimes are needed.
     */
    constructor(
        orderId: String,
        pointId: String,
        freeWaitingSeconds: Int,
        paidWaitingSeconds: Int,
        timerStopDateTime: DateTime,
        arrivalDateTime: DateTime
    ) : this(
        orderId = orderId,
        pointId = pointId,
        reason = PaidWaitingTimerStoppedReason.GEOLOCATION_TURNED_OFF,
        distance = null,
        lat = null,
        lon = null,
        address = null,
        addressLat = null,
        addressLon = null,
        freeWaitingSeconds = freeWaitingSeconds,
        paidWaitingSeconds = paidWaitingSeconds,
        timerStopDateTime = timerStopDateTime,
        arrivalDateTime = arrivalDateTime
    )
}
