/*
 * Defines the first_order_completed event keyed by order_id and marked with behavior SINGLE. It is
 * listed for Firebase, Facebook and Adjust, with no alternative names.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class FirstOrderCompleted(@AnalyticsParam("order_id") val orderId: String) : Event(
    name = "first_order_completed",
    behavior = Event.Behavior.SINGLE,
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST
    )
)
