/*
 * Declares the commands a presenter sends to the order-editing screen. By the interface-level
 * AddToEndSingle default, each command keeps only its latest call for replay to a reattached view.
 * OneExecution commands run once and are never replayed.
 */
package ru.mibetec.ui.edit_order

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@AddToEndSingle
interface EditOrderView : MvpView {
    fun setAddressItems(items: List<ViewTypedAdapter>)
    /**
     * Show and hide share one tag, so only the most recent of the two is kept for replay.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun showSubmitProgress()
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun hideSubmitProgress()
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showWarning(message: String)
    @OneExecution
    fun showErrorMessage(message: String)
    @OneExecution
    fun showApiErrors(errors: Set<ApiErrorCode>)
    @OneExecution
    fun showServerMessage(message: String)
    @OneExecution
    fun showSubmitOverlay()
    @OneExecution
    fun closeScreen()
}
