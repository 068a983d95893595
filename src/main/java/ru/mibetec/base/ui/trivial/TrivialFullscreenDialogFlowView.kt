package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The View of the Trivial Fullscreen Dialog Flow.
 *
 *
 * @see TrivialFullscreenDialogFlowPresenter
 * @see TrivialFullscreenDialogFlowFragment
 */
@AddToEndSingle
interface TrivialFullscreenDialogFlowView : MvpView {

    /**
     * Dismiss the Trivial Fullscreen Dialog Flow.
     */
    @OneExecution
    fun dismiss()
}
