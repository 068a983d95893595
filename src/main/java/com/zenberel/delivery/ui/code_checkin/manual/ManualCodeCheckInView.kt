/*
 * Lists the commands the manual code check-in presenter sends to its screen.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under AddToEndSingle, each command keeps only its latest call, which is replayed to a view that
 * attaches again.
 */
@AddToEndSingle
interface ManualCodeCheckInView : MvpView {
    fun closeScreen()

    fun setTitle(title: String)

    fun setDescription(description: String)

    fun setCodeInput(code: String)
    fun setSubmitButtonText(textToSet: String)

    fun disableSubmitButton()
    fun enableSubmitButton()

    fun setResendButtonText(textToSet: String)

    fun disableResendButton()
    fun showSendCodeButton()

    /**
     * OneExecution keeps errors and hints from being replayed after the view attaches again.
     */
    @OneExecution
    fun showCodeError(message: String)

    fun showSubmitProgress()
    fun hideSubmitProgress()

    fun showSendingIndicator()
    fun hideSendingIndicator()

    fun showResendWaitingBlock()
    fun setResendWaitingText(text: String)
    fun hideResendTimer()

    @OneExecution
    fun showCodeHints(smsHint: CharSequence?, callHint: CharSequence?, callCenterPhone: String)
}
