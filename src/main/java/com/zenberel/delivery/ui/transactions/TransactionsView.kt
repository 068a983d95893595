/*
 * Lists the commands the presenter sends to the screen. By Moxy's strategies, only the latest call
 * of each state command is kept for replay to a reattached view, while the two navigation commands
 * run once.
 */
package com.zenberel.delivery.ui.transactions

import contracts.ContractId
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@AddToEndSingle
interface TransactionsView : MvpView {
    
    fun showLoading()
    
    fun showTransactions(items: List<ViewTypedAdapter>)
    
    fun displayTransactionsLoadingError(error: Throwable)
    
    fun showEmptyState()
    
    @OneExecution
    fun showOrderDetails(orderId: Long)
    
    @OneExecution
    fun showContractDetails(contractId: ContractId)
}
