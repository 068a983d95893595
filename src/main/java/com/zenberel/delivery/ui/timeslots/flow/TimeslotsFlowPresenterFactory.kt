/*
 * Builds a TimeslotsFlowPresenter from its dependencies, passing it the router of the fragment's
 * inner Cicerone so the presenter navigates with that fragment's own nested router.
 */
package com.zenberel.delivery.ui.timeslots.flow

import com.zenberel.delivery.model.onboarding.OnboardingSource
import presentation.PresenterFactory

class TimeslotsFlowPresenterFactory : PresenterFactory<TimeslotsFlowFragment>() {

    fun createPresenter(
        fragment: TimeslotsFlowFragment,
        onboardingProvider: OnboardingSource,
        timeslotsFlowScreenFactory: TimeslotsFlowScreenFactory
    ): TimeslotsFlowPresenter {
        return TimeslotsFlowPresenter(onboardingProvider, timeslotsFlowScreenFactory, fragment.innerCicerone.router)
    }
}
