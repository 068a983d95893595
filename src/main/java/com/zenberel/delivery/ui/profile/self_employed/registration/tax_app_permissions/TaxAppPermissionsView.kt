/*
 * Declares what the presenter can show, and the Moxy strategies decide what is replayed to a
 * reattached view. Each show/hide pair shares a tag, so only the latest call of the pair is kept.
 * showError runs once and is never replayed.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Each method below has its own strategy, which takes precedence over this default.
 */
@AddToEndSingle
interface TaxAppPermissionsView : MvpView {

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun showNextButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun hideNextButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun showNextProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun hideNextProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWaitButton")
    fun showExtendedWait()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWaitButton")
    fun hideExtendedWait()

    @OneExecution
    fun showError(error: String)
}
