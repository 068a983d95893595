/*
 * Event that sends the order id string under key order_id. Its systems argument lists FIREBASE and
 * FACEBOOK, and it passes no alternative-name map.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OrderCompletedEvent(
    @AnalyticsParam("order_id") val orderId: String
) : Event(
    "order_completed",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK
    )
)
