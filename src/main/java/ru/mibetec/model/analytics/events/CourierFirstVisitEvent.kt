/*
 * Parameterless singleton first-visit event, marked Behavior.SINGLE and routed only to Firebase
 * and PostHog.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

object CourierFirstVisitEvent : Event(
    name = "courier_first_visit",
    behavior = Behavior.SINGLE,
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
