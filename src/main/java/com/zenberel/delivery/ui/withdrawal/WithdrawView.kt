/*
 * Declares the commands the presenter sends to the withdrawal screen and how Moxy's view state
 * replays them. The interface default, AddToEndSingle, keeps the latest call of each method, such
 * as showAmount, for views that attach later.
 */
package com.zenberel.delivery.ui.withdrawal

import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface WithdrawView : MvpView {

    /**
     * Paired show and hide methods share a tag, so only the last of the pair is replayed: after
     * showDescription and then hideDescription, a new view gets only hideDescription.
     */
    @StateStrategyType(tag = "description", value = AddToEndSingleTagStrategy::class)
    fun showDescription(description: CharSequence)

    fun showAmount(amount: BigDecimal)

    @StateStrategyType(tag = "notice", value = AddToEndSingleTagStrategy::class)
    fun hideNotice()

    /**
     * One-shot commands such as snackbars and hiding the keyboard run once and are not replayed on
     * reattach.
     */
    @OneExecution
    fun showSuccessMessage(message: String)

    @StateStrategyType(tag = "progress", value = AddToEndSingleTagStrategy::class)
    fun showProgressIndicator()

    @StateStrategyType(tag = "progress", value = AddToEndSingleTagStrategy::class)
    fun hideProgressIndicator()

    @OneExecution
    fun hideKeyboard()

    @OneExecution
    fun showError(message: String)

    @StateStrategyType(tag = "notice", value = AddToEndSingleTagStrategy::class)
    fun showNotice(notice: CharSequence)

    @StateStrategyType(tag = "description", value = AddToEndSingleTagStrategy::class)
    fun hideDescription()
}
