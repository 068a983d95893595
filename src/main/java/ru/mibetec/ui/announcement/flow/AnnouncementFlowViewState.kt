package ru.mibetec.ui.announcement.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Passes the one-time commands of [AnnouncementFlowView] to the attached view, or to the next one.
 */
class AnnouncementFlowViewState : MvpViewState<AnnouncementFlowView>(), AnnouncementFlowView {

    override fun openUrl(url: String) = run("openUrl") { it.openUrl(url) }

    override fun close() = run("close") { it.close() }

    private fun run(tag: String, action: (AnnouncementFlowView) -> Unit) {
        val command = object : ViewCommand<AnnouncementFlowView>(tag, OneExecutionStateStrategy::class.java) {
            override fun apply(view: AnnouncementFlowView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }
}

/**
 * Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
 */
class `AnnouncementFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AnnouncementFlowViewState()
}
