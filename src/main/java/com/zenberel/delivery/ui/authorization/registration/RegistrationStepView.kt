package com.zenberel.delivery.ui.authorization.registration

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegistrationStepView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)

    /**
     * One-shot commands, not replayed when the view reattaches.
     */
    @OneExecution
    fun showError(error: String)

    @OneExecution
    fun navigateNext()
}
