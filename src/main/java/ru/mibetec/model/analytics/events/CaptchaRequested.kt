/*
 * Defines the captcha_requested event with a single path parameter. It is listed for Firebase and
 * PostHog, and PostHog gets its own alternative name.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class CaptchaRequested(@AnalyticsParam("path") val path: String) : Event(
    name = "captcha_requested",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_captcha_requested"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
