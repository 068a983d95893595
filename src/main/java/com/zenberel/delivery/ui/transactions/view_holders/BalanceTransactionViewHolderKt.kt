/*
 * Creates the adapter delegate for balance transaction rows. The binding is inflated for each
 * holder and a click listener is attached once. Each bind copies the title, description and amount
 * from the item, and colors the amount.
 */
package com.zenberel.delivery.ui.transactions.view_holders

import app.ui.binding.BalanceTransactionBinding
import transactionitems.BalanceTransactionItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun balanceTransactionAdapterDelegate(onTransactionClicked: (Long) -> Unit) =
    adapterDelegateViewBinding<BalanceTransactionItem, ViewTypedAdapter, BalanceTransactionBinding>(
        viewBinding = { inflater, parent -> BalanceTransactionBinding.inflate(inflater, parent, false) },
    ) {
        // Set once per holder; the listener reads the holder's current item at click time, so a
        // recycled row reports the id of its newly bound item.
        binding.root.setOnClickListener(TransactionClickListener(onTransactionClicked, this))
        bind {
            binding.title.apply {
                text = item.title()
                setVisibleOrGone(item.title().isNotBlank())
            }
            binding.description.text = item.description()
            binding.amount.setTextColor(getColor(context, item.amountColor()))
            binding.amount.text = item.amount()
        }
    }
