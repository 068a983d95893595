package com.zenberel.delivery.ui.top_up.flow

import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowView
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.mibetec.base.ui.alerts.AlertMessage

/**
 * Keeps the commands of the top-up flow's view for the views that attach later, as the strategies
 * on [RegistrationV2FlowView] say.
 */
class TopUpFlowViewState : MvpViewState<RegistrationV2FlowView>(), RegistrationV2FlowView {

    override fun showAlert(message: AlertMessage) = run("showAlert", true) { it.showAlert(message) }

    override fun showErrorDialog(title: String, errorMessage: String) =
        run("showErrorDialog", true) { it.showErrorDialog(title, errorMessage) }

    override fun hideKeyboard() = run("hideKeyboard", true) { it.hideKeyboard() }

    override fun hideContent() = run("hideContent", false) { it.hideContent() }

    override fun showStepContent() = run("showStepContent", false) { it.showStepContent() }

    override fun hideStepContent() = run("hideStepContent", false) { it.hideStepContent() }

    override fun showContent() = run("showContent", false) { it.showContent() }

    private fun run(tag: String, once: Boolean, action: (RegistrationV2FlowView) -> Unit) {
        val command = object : ViewCommand<RegistrationV2FlowView>(
            tag,
            if (once) OneExecutionStateStrategy::class.java else AddToEndSingleTagStrategy::class.java
        ) {
            override fun apply(view: RegistrationV2FlowView) = action(view)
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
class `TopUpFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TopUpFlowViewState()
}
