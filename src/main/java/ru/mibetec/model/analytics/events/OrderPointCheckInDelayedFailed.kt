/*
 * Event for a failed delayed check-in at an order point. It names the order, the point and its
 * index, and carries the ApiErrorCode under the error key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointCheckInDelayedFailed(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("point_id") val pointId: String,
    @AnalyticsParam("index") val index: Int,
    @AnalyticsParam("error") val error: ApiErrorCode
) : Event("order_point_check_in_delayed_failed")
