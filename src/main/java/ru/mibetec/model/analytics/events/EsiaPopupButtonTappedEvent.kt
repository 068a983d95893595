/*
 * Singleton event named esiaPopup_button_tapped that also passes a POSTHOG-keyed alternative name
 * and a systems argument listing FIREBASE and POSTHOG.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

object EsiaPopupButtonTappedEvent : Event(
    "esiaPopup_button_tapped",
    mapOf(
        AnalyticsSystemType.POSTHOG to "courier_esiaPopup_button_tapped"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
