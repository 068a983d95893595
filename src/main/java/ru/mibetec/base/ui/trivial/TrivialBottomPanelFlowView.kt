package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The View of the Trivial Bottom Panel Flow.
 *
 *
 * @see TrivialBottomPanelFlowPresenter
 * @see TrivialBottomPanelFlowFragment
 */
@AddToEndSingle
interface TrivialBottomPanelFlowView : MvpView {

    /**
     * Show a loading spinner on the flow.
     */
    @OneExecution
    fun showLoading()

    /**
     * Dismiss the Trivial Bottom Panel Flow.
     */
    @OneExecution
    fun dismiss()
}
