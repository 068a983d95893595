/*
 * Buffers the commands a presenter sends to a RegistrationV2FlowView, so that a view attaching
 * later still gets them. Alerts, error dialogs and keyboard hiding go out only once. Each progress
 * command keeps just its latest call under its own tag, and a new view receives it.
 */
package com.zenberel.delivery.ui.top_up.flow

import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowView
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Keeps the commands of the top-up flow's view for the views that attach later, as the strategies
 * on [RegistrationV2FlowView] say.
 */
class TopUpFlowViewState : OnceViewState<RegistrationV2FlowView>(), RegistrationV2FlowView {

    /**
     * Once-only commands such as this alert reach one view and are not replayed to views that
     * attach afterwards.
     */
    override fun showAlert(message: AlertMessage) = once("showAlert") { it.showAlert(message) }

    override fun showErrorDialog(title: String, errorMessage: String) =
        once("showErrorDialog") { it.showErrorDialog(title, errorMessage) }

    override fun hideKeyboard() = once("hideKeyboard") { it.hideKeyboard() }

    override fun hideInitialLoadingProgress() = latest("hideInitialLoadingProgress") { it.hideInitialLoadingProgress() }

    /**
     * Show and hide use separate tags, so a later hide does not replace the stored show, and a new
     * view receives both.
     */
    override fun showRegistrationProgress() = latest("showRegistrationProgress") { it.showRegistrationProgress() }

    override fun hideRegistrationProgress() = latest("hideRegistrationProgress") { it.hideRegistrationProgress() }

    override fun showInitialLoadingProgress() = latest("showInitialLoadingProgress") { it.showInitialLoadingProgress() }
}

/**
 * Each call builds a new, empty TopUpFlowViewState for the presenter.
 */
class `TopUpFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TopUpFlowViewState()
}
