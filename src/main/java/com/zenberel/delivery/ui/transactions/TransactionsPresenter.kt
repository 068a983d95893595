/*
 * Loads either a balance's transactions or an order's transactions, sorts them newest first,
 * groups them under date and contract headers, and sends the rows to the view. The data source is
 * picked once, at construction. Loading runs on every attach and on every reload. The last loaded
 * list is kept in transactions, so that a click can be resolved to order or contract details.
 */
package com.zenberel.delivery.ui.transactions

import balance.BalanceTransactionsProvider
import com.zenberel.delivery.model.balance.local.BalanceTransaction
import datetime.isSameDay
import my.delivery.R
import org.joda.time.DateTime
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isGreaterThanZero
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.shared.contracts.ContractSummary
import transactionitems.BalanceTransactionItem
import transactionitems.DateItem

class TransactionsPresenter(
    private val parameters: TransactionsFragment.TransactionsFragmentFactory.Parameters,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatter2,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatProvider,
    balanceProvider: BalanceTransactionsProvider
) :
    BaseMoxyPresenter<TransactionsView>() {

    // Without a balance the transactions of the given order are shown
    private val transactionsResource: NetworkResource<List<BalanceTransaction>> =
        if (parameters.balance != null) {
            balanceProvider.getBalanceTransactions(parameters.balance)
        } else {
            // Precondition: when parameters carry no balance, orderId must be set, or construction
            // throws.
            balanceProvider.getOrderTransactions(parameters.orderId!!)
        }
    
    /**
     * Holds the last loaded list in descending createdDate order. It is empty until the first load
     * succeeds, and both renderTransactions and openTransactionDetails read it.
     */
    private var transactions = listOf<BalanceTransaction>()
    
    /**
     * Runs on each attach, not only the first, so returning to the screen fetches the data again.
     */
    override fun onAttachView(view: TransactionsView) {
        loadTransactions()
    }
    
    fun reloadTransactions() {
        loadTransactions()
    }
    
    private fun loadTransactions() {
        // The data is sorted before the switch to the UI thread. Loading is shown at subscribe
        // time. An error goes to the view, and the subscription ends before the view detaches.
        transactionsResource.retrieveCurrentData()
            .map { data -> data.sortedByDescending { it.createdDate } }
            .observeOnUi()
            .doOnSubscribe { viewState.showLoading() }
            .subscribe(
                { data ->
                    transactions = data
                    renderTransactions()
                },
                viewState::displayTransactionsLoadingError
            )
            .disposeBeforeDetach()
    }
    
    /**
     * Walks the sorted list once and adds a header row only where the date caption or the contract
     * changes from the previous transaction. For example, take two same-day transactions without a
     * contract, then one with contract C on the same day, then one without a contract on the same
     * day. This gives a date header, row, row, then "date, contracts text" header, row, then an
     * empty header, row.
     */
    private fun renderTransactions() {
        val items = mutableListOf<ViewTypedAdapter>()
        var previousDate: String? = null
        var previousContractSummary: ContractSummary? = null

        transactions.forEach { transaction ->
            val date = dateFormatter.format(DateFormatter.Format.DATE_SMART, transaction.createdDate)
            val contractSummary = transaction.associatedContractSummary

            // A header goes before a new contract, a new date, or an empty one after the contract rows end
            val dateCaption =
                if (contractSummary != null && previousContractSummary != contractSummary) {
                    // A bound that falls on the transaction's day shows only its time, and any
                    // other bound shows date and time. The result is lowercased before it replaces
                    // {interval} in the header string.
                    val since =
                        dateFormatter.format(chooseDateFormat(contractSummary.since, transaction.createdDate), contractSummary.since).lowercase()
                    val until =
                        dateFormatter.format(chooseDateFormat(contractSummary.until, transaction.createdDate), contractSummary.until).lowercase()
                    val interval = "$since - $until"
                    "$date, ${strings.getString(R.string.transactions_section_header_contracts).replace("{interval}", interval)}"
                } else if (date != previousDate) {
                    date
                } else if (contractSummary == null && previousContractSummary != null) {
                    ""
                } else {
                    null
                }
            // A null caption means the transaction continues the current group, so no header row
            // is added.
            dateCaption?.let { items += DateItem(dateCaption = it) }
            items += createTransactionItem(transaction)

            previousDate = date
            previousContractSummary = contractSummary
        }

        // Each transaction adds one row, so the list is empty only when no transactions were
        // loaded.
        if (items.isNotEmpty()) {
            viewState.showTransactions(items)
        } else {
            viewState.showEmptyState()
        }
    }
    
    private fun chooseDateFormat(date: DateTime, transactionDate: DateTime): DateFormatter.Format {
        return if (date.isSameDay(transactionDate)) DateFormatter.Format.TIME else DateFormatter.Format.DATE_TIME_MEDIUM
    }

    /**
     * orderNo is empty unless order links are enabled and the transaction has an order. A positive
     * amount gets the primary color and a "+" sign. Zero and negative amounts get the error color
     * and no added sign. Points amounts are left entirely to pointsFormatProvider.
     */
    private fun createTransactionItem(transaction: BalanceTransaction): BalanceTransactionItem {
        return BalanceTransactionItem(
            balanceTransactionId = transaction.transactionId,
            orderNo = if (parameters.displayOrderLinks && transaction.orderId != null)
                strings.getFormattedString(R.string.balance_transaction_order_no, transaction.orderId.toString())
            else "",
            description = transaction.description,
            color = if (transaction.amount.isGreaterThanZero()) R.color.primary else R.color.error,
            amount = if (transaction.isPoints)
                pointsFormatProvider.formatPoints(transaction.amount)
            else
                "${if (transaction.amount.isGreaterThanZero()) "+" else ""}${currencyFormatUtils.formatAmount(transaction.amount)}"
        )
    }
    
    fun openTransactionDetails(transactionId: Long) {
        // With order links off, clicks do nothing. An id not found in transactions also leads to
        // no action.
        if (!parameters.displayOrderLinks) return
        val transaction = transactions.firstOrNull { it.transactionId == transactionId }
        val orderId = transaction?.orderId
        val contractId = transaction?.associatedContractSummary?.id
        // An order link wins over a contract link
        when {
            orderId != null -> viewState.showOrderDetails(orderId)
            contractId != null -> viewState.showContractDetails(contractId)
            else -> Unit
        }
    }
}
