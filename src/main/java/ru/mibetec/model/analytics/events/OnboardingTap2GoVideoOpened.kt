/*
 * Event for opening the onboarding Tap2Go video, carrying oid under order_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OnboardingTap2GoVideoOpened(@AnalyticsParam("order_id") val oid: String) :
    Event("onboarding_tap2go_video_opened")
