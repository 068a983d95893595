/*
 * Event that sends the onboarding type string under key onboarding_type. It passes Event a
 * POSTHOG-keyed alternative name, courier_onboarding_completed, and a systems argument of FIREBASE
 * and POSTHOG.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OnboardingCompletedEvent(
    @AnalyticsParam("onboarding_type") val onboardingType: String
): Event(
    "onboarding_completed",
    mapOf(
        AnalyticsSystemType.POSTHOG to "courier_onboarding_completed"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
