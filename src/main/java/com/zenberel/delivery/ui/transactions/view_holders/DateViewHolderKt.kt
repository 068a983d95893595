/*
 * Creates the adapter delegate for date rows in the transactions list. On each bind it shows the
 * item's title and hides the view entirely (gone, not just invisible) when the title is blank.
 */
package com.zenberel.delivery.ui.transactions.view_holders

import app.ui.binding.TransactionsDateViewHolderBinding
import transactionitems.DateItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun dateAdapterDelegate() = adapterDelegateViewBinding<DateItem, ViewTypedAdapter, TransactionsDateViewHolderBinding>(
    viewBinding = { inflater, parent -> TransactionsDateViewHolderBinding.inflate(inflater, parent, false) },
) {
    bind {
        binding.title.apply {
            text = item.title()
            setVisibleOrGone(item.title().isNotBlank())
        }
    }
}
