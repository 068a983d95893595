/*
 * Implements ManualCodeCheckInView without touching any widget: every override wraps the real call
 * in a lambda and records it with latest or once under the method's own name. The presenter calls
 * these methods, and OnceViewState delivers the recorded commands to the attached view.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Moxy view state of ManualCodeCheckInView: each call is recorded as a command (latest one per
 * method, errors and hints once) and replayed to views that attach later.
 */
class ManualCodeCheckInViewState : OnceViewState<ManualCodeCheckInView>(), ManualCodeCheckInView {

    override fun closeScreen() = latest("closeScreen") { it.closeScreen() }
    override fun setTitle(title: String) = latest("setTitle") { it.setTitle(title) }
    override fun setDescription(description: String) = latest("setDescription") { it.setDescription(description) }
    override fun setCodeInput(code: String) = latest("setCodeInput") { it.setCodeInput(code) }
    override fun setSubmitButtonText(textToSet: String) = latest("setSubmitButtonText") { it.setSubmitButtonText(textToSet) }
    /**
     * The enable and disable pair, like the show and hide pairs, use different keys, so each side
     * keeps its own entry rather than one replacing the other.
     */
    override fun disableSubmitButton() = latest("disableSubmitButton") { it.disableSubmitButton() }
    override fun enableSubmitButton() = latest("enableSubmitButton") { it.enableSubmitButton() }
    override fun setResendButtonText(textToSet: String) = latest("setResendButtonText") { it.setResendButtonText(textToSet) }
    override fun disableResendButton() = latest("disableResendButton") { it.disableResendButton() }
    override fun showSendCodeButton() = latest("showSendCodeButton") { it.showSendCodeButton() }
    /**
     * Only showCodeError and showCodeHints use once, so a code error or hint is shown a single
     * time and not again on reattach.
     */
    override fun showCodeError(message: String) = once("showCodeError") { it.showCodeError(message) }
    override fun showSubmitProgress() = latest("showSubmitProgress") { it.showSubmitProgress() }
    override fun hideSubmitProgress() = latest("hideSubmitProgress") { it.hideSubmitProgress() }
    override fun showSendingIndicator() = latest("showSendingIndicator") { it.showSendingIndicator() }
    override fun hideSendingIndicator() = latest("hideSendingIndicator") { it.hideSendingIndicator() }
    override fun showResendWaitingBlock() = latest("showResendWaitingBlock") { it.showResendWaitingBlock() }
    override fun setResendWaitingText(text: String) = latest("setResendWaitingText") { it.setResendWaitingText(text) }
    override fun hideResendTimer() = latest("hideResendTimer") { it.hideResendTimer() }
    /**
     * The three hint arguments are captured together in one command; either hint may be null,
     * while the call-center phone is always a string.
     */
    override fun showCodeHints(smsHint: CharSequence?, callHint: CharSequence?, callCenterPhone: String) =
        once("showCodeHints") { it.showCodeHints(smsHint, callHint, callCenterPhone) }
}
