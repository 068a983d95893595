package ru.mibetec.ui.announcement.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Passes the one-time commands of [AnnouncementFlowView] to the attached view, or to the next one.
 */
class AnnouncementFlowViewState : OnceViewState<AnnouncementFlowView>(), AnnouncementFlowView {

    override fun openUrl(url: String) = once("openUrl") { it.openUrl(url) }

    override fun close() = once("close") { it.close() }
}

/**
 * Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
 */
class `AnnouncementFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AnnouncementFlowViewState()
}
