package com.zenberel.delivery.ui.code_checkin.manual

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Moxy view state of ManualCodeCheckInView: each call is recorded as a command (latest one per
 * method, errors and hints once) and replayed to views that attach later.
 */
class ManualCodeCheckInViewState : MvpViewState<ManualCodeCheckInView>(), ManualCodeCheckInView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (ManualCodeCheckInView) -> Unit) {
        val command = object : ViewCommand<ManualCodeCheckInView>(tag, strategy) {
            override fun apply(view: ManualCodeCheckInView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    // The latest call per method, by its tag: the commands here share one class, which AddToEndSingleStrategy compares.
    private fun single(tag: String, action: (ManualCodeCheckInView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    override fun closeScreen() = single("closeScreen") { it.closeScreen() }
    override fun setTitle(title: String) = single("setTitle") { it.setTitle(title) }
    override fun setDescription(description: String) = single("setDescription") { it.setDescription(description) }
    override fun setCodeInput(code: String) = single("setCodeInput") { it.setCodeInput(code) }
    override fun setSubmitButtonText(textToSet: String) = single("setSubmitButtonText") { it.setSubmitButtonText(textToSet) }
    override fun disableSubmitButton() = single("disableSubmitButton") { it.disableSubmitButton() }
    override fun enableSubmitButton() = single("enableSubmitButton") { it.enableSubmitButton() }
    override fun setResendButtonText(textToSet: String) = single("setResendButtonText") { it.setResendButtonText(textToSet) }
    override fun disableResendButton() = single("disableResendButton") { it.disableResendButton() }
    override fun showSendCodeButton() = single("showSendCodeButton") { it.showSendCodeButton() }
    override fun showCodeError(message: String) = command("showCodeError", OneExecutionStateStrategy::class.java) { it.showCodeError(message) }
    override fun showSubmitProgress() = single("showSubmitProgress") { it.showSubmitProgress() }
    override fun hideSubmitProgress() = single("hideSubmitProgress") { it.hideSubmitProgress() }
    override fun showSendingIndicator() = single("showSendingIndicator") { it.showSendingIndicator() }
    override fun hideSendingIndicator() = single("hideSendingIndicator") { it.hideSendingIndicator() }
    override fun showResendWaitingBlock() = single("showResendWaitingBlock") { it.showResendWaitingBlock() }
    override fun setResendWaitingText(text: String) = single("setResendWaitingText") { it.setResendWaitingText(text) }
    override fun hideResendTimer() = single("hideResendTimer") { it.hideResendTimer() }
    override fun showCodeHints(smsHint: CharSequence?, callHint: CharSequence?, callCenterPhone: String) =
        command("showCodeHints", OneExecutionStateStrategy::class.java) { it.showCodeHints(smsHint, callHint, callCenterPhone) }
}
