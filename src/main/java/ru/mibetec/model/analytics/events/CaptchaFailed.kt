/*
 * Defines the captcha_failed analytics event for Firebase and PostHog, giving PostHog its own
 * alternative event name.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

object CaptchaFailed : Event(
    name = "captcha_failed",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_captcha_failed"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
