/*
 * Contract for loading onboarding for a display location and for reporting views and watched-video
 * statistics. The reporting calls return a Disposable for work already started, not a stream to
 * subscribe to. By default, fetchNonViewedOnboarding keeps the viewed filter on.
 */
package com.zenberel.delivery.model.onboarding

import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import io.reactivex.disposables.Disposable
import io.reactivex.Maybe
import onboarding.Onboarding
import onboardingapi.WatchedVideo

interface OnboardingSource {

    fun fetchNonViewedOnboarding(
        displayLocation: OnboardingDisplayLocation,
        ignoreViewed: Boolean = false
    ): Maybe<Onboarding>

    fun saveWatchingStatistic(statistics: List<WatchedVideo>): Disposable

    fun markOnboardingDisplayed(onboarding: Onboarding): Disposable
}
