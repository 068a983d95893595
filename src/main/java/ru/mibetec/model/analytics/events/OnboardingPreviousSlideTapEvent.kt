/*
 * Event with the same two parameters as the next-slide event, but reported under the name
 * onboarding_previous_slide_tap.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OnboardingPreviousSlideTapEvent(
    @AnalyticsParam("onboarding_type") val onboardingType: String,
    @AnalyticsParam("slide_number") val slideNumber: Int
): Event("onboarding_previous_slide_tap")
