/*
 * Handles top-up clicks on balance-debt rows by reading the holder's current item on each click,
 * and does nothing when its action or onClick is null.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.BannedBalanceDebtItemBinding
import items.BalanceDebtItem

class BalanceDebtClickListener(private val viewBinding: AdapterDelegateViewBindingViewHolder<BalanceDebtItem, BannedBalanceDebtItemBinding>) : View.OnClickListener {
    override fun onClick(v: View) {
        viewBinding.item.action?.onClick?.invoke()
    }
}
