/*
 * Lists the commands the verify presenter sends to its screen. Under the class-level
 * AddToEndSingle strategy, only the latest call of each command is kept and replayed when the view
 * reattaches. showMessage and showToast run once and are not replayed.
 */
package com.zenberel.delivery.ui.authorization.verify

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import verification.PhoneCode

@AddToEndSingle
interface VerifyView : MvpView {

    fun showLoader()

    @OneExecution
    fun showMessage(message: String?)

    fun hideLoader()

    fun showResendTimer()

    fun setResendEnabled(enabled: Boolean)

    fun showWrongCodeError()

    fun showPhoneNumber(phoneNumber: String)

    fun close()

    fun showError(message: String)

    fun showFormVersion(formVersion: PhoneCode.Valid)

    @OneExecution
    fun showToast(message: String)
}
