/*
 * Defines an event carrying a selected language code that targets Firebase and PostHog instead of
 * the Firebase-only default.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class LanguageSelected(
    @AnalyticsParam("selected_language_code")
    val selectedLanguageCode: String
) : Event(
    name = "courier_language_selected",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
