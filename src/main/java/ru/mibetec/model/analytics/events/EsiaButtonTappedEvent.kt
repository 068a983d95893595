/*
 * Singleton event named esiaButton_tapped that also passes a POSTHOG-keyed alternative name and a
 * systems argument of FIREBASE and POSTHOG.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

object EsiaButtonTappedEvent : Event(
    "esiaButton_tapped",
    mapOf(
        AnalyticsSystemType.POSTHOG to "courier_esiaButton_tapped"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
