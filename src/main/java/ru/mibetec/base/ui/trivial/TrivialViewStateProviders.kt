package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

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

/** A view state whose commands run on the attached views, or on the next one to attach; see once and latest. */
abstract class OnceViewState<V : MvpView> : MvpViewState<V>() {
    /** Runs once, and is then dropped. */
    protected fun once(tag: String, action: (V) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    /**
     * Keeps the latest command of the tag for views that attach later: AddToEndSingleTag, and AddToEndSingle with
     * the method's name as the tag (Moxy's AddToEndSingleStrategy tells commands apart by class, and these share one).
     */
    protected fun latest(tag: String, action: (V) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    /** Runs by the given Moxy strategy (e.g. AddToEnd, which keeps every call). */
    protected fun command(tag: String, strategy: Class<out StateStrategy>, action: (V) -> Unit) {
        val command = object : ViewCommand<V>(tag, strategy) {
            override fun apply(view: V) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }
}
