/*
 * Moxy view contract for the parameters screen. Commands default to AddToEndSingle, so the latest
 * call of each command is replayed when the view reattaches. Errors, keyboard hiding and focus are
 * OneExecution, so they run once and are never replayed.
 */
package com.zenberel.delivery.ui.top_up.parameters

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import java.math.BigDecimal

@AddToEndSingle
interface TopUpParametersView : MvpView {
    fun showProgress()
    fun hideProgress()

    @OneExecution
    fun hideKeyboard()

    @OneExecution
    fun showAmountTooSmallError(message: String)

    @OneExecution
    fun showEmailError(message: String)

    @OneExecution
    fun showEmailRequiredError(message: String)

    fun showAmountOptions(options: List<TopUpOption>)

    fun showNoAmountOptions()

    fun setAmount(amount: BigDecimal?)

    fun setAmountText(text: String)

    fun showEmailField()
    fun hideEmailField()

    @OneExecution
    fun focusAmountInput()

}
