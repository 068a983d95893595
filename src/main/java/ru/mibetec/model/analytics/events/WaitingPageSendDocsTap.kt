/*
 * Defines the waiting_page_send_docs_tap event for Firebase and PostHog, which gets its own
 * alternative name through alternativeNames.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

object WaitingPageSendDocsTap : Event(
    name = "waiting_page_send_docs_tap",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_waitingPageConfirm_tapped"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
