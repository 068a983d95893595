/*
 * Commands the presenter sends to the tax-app registration screen. Each show/hide pair shares a
 * tag under AddToEndSingleTagStrategy, so Moxy keeps only the latest command per tag and replays
 * it on reattach. For example, showLongWait followed by hideLongWait leaves only hideLongWait in
 * the queue.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TaxAppRegistrationView : MvpView {
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWait")
    fun showLongWait()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWait")
    fun hideLongWait()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun showNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun hideNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun showNextStepProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun hideNextStepProgress()

    /**
     * Runs once and is not replayed, so a recreated screen does not show the same error again.
     */
    @OneExecution
    fun showError(error: String)
}
