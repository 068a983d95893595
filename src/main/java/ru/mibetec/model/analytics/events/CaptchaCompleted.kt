package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Captcha верифицирована
 */
object CaptchaCompleted : Event(
    "captcha_completed",
    systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG),
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_captcha_completed"
    )
)
