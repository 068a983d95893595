/*
 * Event that sends an OrderEvents.Source under key source. Its systems argument lists FIREBASE and
 * FACEBOOK, and it passes no alternative-name map.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OrderAcceptedEvent(
    @AnalyticsParam("source") val source: OrderEvents.Source
) : Event(
    "order_accepted",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK
    )
)
