package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Выход
 */
object Logout : Event(
    "logout",
    systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG),
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_logged_out"
    )
)
