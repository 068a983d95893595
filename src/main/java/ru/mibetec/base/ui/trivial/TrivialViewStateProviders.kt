package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates a presenter's view state by the presenter's class name followed by "$$ViewStateProvider".

class `TrivialFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TrivialFlowViewState()
}

class `TrivialBottomPanelFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TrivialBottomPanelFlowViewState()
}

class `TrivialFullscreenDialogFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TrivialFullscreenDialogFlowViewState()
}

/** The plain flow's view has no commands. */
class TrivialFlowViewState : MvpViewState<MvpView>(), MvpView

/** Both commands run once. */
class TrivialBottomPanelFlowViewState : OnceViewState<TrivialBottomPanelFlowView>(), TrivialBottomPanelFlowView {
    override fun showLoading() = once("showLoading") { it.showLoading() }

    override fun dismiss() = once("dismiss") { it.dismiss() }
}

class TrivialFullscreenDialogFlowViewState : OnceViewState<TrivialFullscreenDialogFlowView>(), TrivialFullscreenDialogFlowView {
    override fun dismiss() = once("dismiss") { it.dismiss() }
}

/** A view state whose commands run once: on the attached views, or on the next one to attach. */
abstract class OnceViewState<V : MvpView> : MvpViewState<V>() {
    protected fun once(tag: String, action: (V) -> Unit) {
        val command = object : ViewCommand<V>(tag, OneExecutionStateStrategy::class.java) {
            override fun apply(view: V) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }
}
