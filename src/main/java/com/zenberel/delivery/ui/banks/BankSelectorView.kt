/*
 * Commands for the bank selector screen; by default only each command's latest call is replayed on
 * reattach.
 */
package com.zenberel.delivery.ui.banks

import com.zenberel.delivery.model.banks.local.BankItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BankSelectorView : MvpView {
    /**
     * Runs once and is not replayed, so the dialog does not reopen on reattach.
     */
    @OneExecution
    fun showBankSelector(banks: List<BankItem>, selected: Int?)

    fun showSelectedBank(bank: BankItem?)

    @OneExecution
    fun showCannotChangeMessage()
}
