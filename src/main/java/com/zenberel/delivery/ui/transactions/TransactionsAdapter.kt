/*
 * Shows a list that mixes balance transaction rows and date header rows, with one delegate for
 * each row kind. Clicks on transaction rows pass the transaction id to the given callback.
 * DiffCallback tells the base adapter how rows in the old and new lists match when the list is
 * updated.
 */
package com.zenberel.delivery.ui.transactions

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.transactions.view_holders.balanceTransactionAdapterDelegate
import com.zenberel.delivery.ui.transactions.view_holders.dateAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import transactionitems.BalanceTransactionItem
import transactionitems.DateItem

class TransactionsAdapter(onTransactionClicked: (transactionId: Long) -> Unit) : DelegatesAdapter<ViewTypedAdapter>(
        balanceTransactionAdapterDelegate(onTransactionClicked),
        dateAdapterDelegate()
    ) {
    
    /**
     * Unlike getItemByPosition, this does no range check, so the caller must pass a position
     * inside the current list.
     */
    fun getItemAt(position: Int): ViewTypedAdapter {
        return getItem(position)
    }
    
    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter> = DiffCallback()

    /** Null for a position outside the list (such as NO_POSITION). */
    fun getItemByPosition(position: Int): ViewTypedAdapter? =
        if (position in 0 until itemCount) getItem(position) else null
    
    class DiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {
        
        override fun areContentsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            return oldItem.equals(newItem)
        }
        
        /**
         * Rows of different classes never match. Transaction rows match by id, so a changed amount
         * or description counts as the same row with new content. Date rows match only when they
         * are fully equal. Any other pair of the same class counts as the same item.
         */
        override fun areItemsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            return when {
                oldItem.javaClass != newItem.javaClass -> false
                oldItem is BalanceTransactionItem && newItem is BalanceTransactionItem ->
                    oldItem.balanceTransactionId == newItem.balanceTransactionId
                oldItem is DateItem && newItem is DateItem -> oldItem.equals(newItem)
                else -> true
            }
        }
    }
}
