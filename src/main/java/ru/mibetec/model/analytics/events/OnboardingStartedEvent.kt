/*
 * Event that sends the onboarding type under key onboarding_type. Its POSTHOG-keyed alternative
 * name, courier_onboardingFirstScreen_shown, differs in wording from onboarding_started.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OnboardingStartedEvent(
    @AnalyticsParam("onboarding_type") val onboardingType: String
) : Event(
    "onboarding_started",
    mapOf(
        AnalyticsSystemType.POSTHOG to "courier_onboardingFirstScreen_shown"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
