/*
 * Event that sends the onboarding type and the slide number under keys onboarding_type and
 * slide_number.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OnboardingNextSlideTapEvent(
    @AnalyticsParam("onboarding_type") val onboardingType: String,
    @AnalyticsParam("slide_number") val slideNumber: Int
): Event("onboarding_next_slide_tap")
