/*
 * Forwards a click on a balance transaction row to the callback. It passes the id of whatever item
 * the view holder is bound to when the click happens.
 */
package com.zenberel.delivery.ui.transactions.view_holders

import android.view.View
import app.ui.binding.BalanceTransactionBinding
import transactionitems.BalanceTransactionItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class TransactionClickListener(
    private val onTransactionClicked: (Long) -> Unit,
    private val delegate: AdapterDelegateViewBindingViewHolder<BalanceTransactionItem, BalanceTransactionBinding>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onTransactionClicked.invoke(delegate.item.id())
    }
}
