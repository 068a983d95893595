/*
 * Video screen commands; under Moxy, only showPlaying and showError are replayed when the view
 * reattaches.
 */
package com.zenberel.delivery.ui.onboarding.video

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface OnboardingVideoScreenView : MvpView {

    @AddToEndSingle
    fun showPlaying()

    fun hideLoading()

    fun showContinueButton()

    fun showCompleted()

    @AddToEndSingle
    fun showError()
}
