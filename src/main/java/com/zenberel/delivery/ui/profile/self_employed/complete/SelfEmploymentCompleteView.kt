/*
 * Sets out the Moxy view commands for the self-employment complete screen. The strategy
 * annotations decide which commands are replayed when a view re-attaches.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SelfEmploymentCompleteView : MvpView {
    /**
     * The show and hide commands share the "stopProgress" tag, so only the latest of the two is
     * kept and replayed.
     */
    @StateStrategyType(tag = "stopProgress", value = AddToEndSingleTagStrategy::class)

    fun showStopProgress()
    @StateStrategyType(tag = "stopProgress", value = AddToEndSingleTagStrategy::class)

    fun hideStopProgress()

    /**
     * One-shot commands: they are not replayed after re-attachment.
     */
    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showStopBeingSelfEmployedConfirmation()

    /**
     * With no annotation of its own, this uses the interface's AddToEndSingle strategy.
     */
    fun showInfoDialog(bic: String, account: String)

    @StateStrategyType(tag = "subsidiesWarning", value = AddToEndSingleTagStrategy::class)
    fun displayGovernmentSubsidiesWarning(subsidies: List<String>)

    @StateStrategyType(tag = "subsidiesWarning", value = AddToEndSingleTagStrategy::class)
    fun hideSubsidiesWarning()
}
