/*
 * Analytics event for a courier changing app language, carrying the old and newly selected
 * language codes, sent only to Firebase and PostHog.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class CourierLanguageChanged(
    @field:AnalyticsParam("old_language_code")
    val oldLanguageCode: String,
    @field:AnalyticsParam("selected_language_code")
    val selectedLanguageCode: String,
) : Event(
        name = "courier_language_changed",
        systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG),
    )
