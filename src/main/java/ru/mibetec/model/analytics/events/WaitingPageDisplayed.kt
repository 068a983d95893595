/*
 * Defines the waiting_page_displayed event for Firebase and PostHog, which gets its own
 * alternative name through alternativeNames.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

object WaitingPageDisplayed : Event(
    name = "waiting_page_displayed",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_waitingPage_opened"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
