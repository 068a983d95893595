/*
 * Builds the balance-debt row: a description text plus a top-up button whose label comes from the
 * item's optional action.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.BannedBalanceDebtItemBinding
import items.BalanceDebtItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setTextOrHide

fun balanceDebtAdapterDelegate() = adapterDelegateViewBinding<BalanceDebtItem, ViewTypedAdapter, BannedBalanceDebtItemBinding>(
    { inflater, parent -> BannedBalanceDebtItemBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is BalanceDebtItem }
) {
    // The listener is attached once when the holder is created, so a recycled row still invokes
    // the action of the item bound at click time.
    binding.topUpButton.setOnClickListener(BalanceDebtClickListener(this))
    bind {
        binding.description.setText(item.description)
        binding.topUpButton.setTextOrHide(item.action?.buttonText)
    }
}
