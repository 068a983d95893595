/*
 * Moxy view for the phone step. With AddToEndSingle, the view state keeps only the latest call of
 * each command and replays it to a re-attached view. showExplanationDialog overrides this with
 * OneExecution, so the dialog is shown once and not replayed.
 */
package com.zenberel.delivery.ui.authorization.number

import verification.RequestVerificationCodeResult
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface NumberView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun clearError()
    fun showError(error: String)

    @OneExecution
    fun showExplanationDialog(
        title: String,
        message: String,
        positiveButton: String,
        result: RequestVerificationCodeResult.Success
    )

    fun setEulaText(text: String)
    fun setPhone(phone: String)
    fun setNextButtonEnabled(isEnabled: Boolean)
    fun setFakeEsiaVisible(isVisible: Boolean)
    fun setFakeEsiaButtonText(text: String)
    fun setMarketingVisible(isVisible: Boolean)
    fun setMarketingSettingsText(text: String)
    fun setRootNavigationVisible(isVisible: Boolean)
}
