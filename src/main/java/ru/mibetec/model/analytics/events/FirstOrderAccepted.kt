/*
 * Defines the first_order_accepted event with an OrderEvents.Source parameter, marked with
 * behavior SINGLE. It is listed for Firebase, Facebook, Adjust and PostHog, and only PostHog has
 * an entry in alternativeNames.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class FirstOrderAccepted(@AnalyticsParam("source") val source: OrderEvents.Source) : Event(
    name = "first_order_accepted",
    behavior = Event.Behavior.SINGLE,
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_firstOrder_accepted"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST,
        AnalyticsSystemType.POSTHOG
    )
)
