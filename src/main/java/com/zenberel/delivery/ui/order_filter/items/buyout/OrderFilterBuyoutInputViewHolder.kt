/*
 * Shows an OrderFilterBuyoutInputViewItem as a hinted amount input and passes taps on its cover
 * view to the caller as the item's filter id.
 */
package com.zenberel.delivery.ui.order_filter.items.buyout

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderFilterBuyoutInputBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The click listener is attached once for each created holder, but it reads item only when tapped,
 * so a recycled holder reports the row it currently shows.
 */
fun orderFiltersBuyoutInputAdapterDelegate(
    onBuyoutInputClicked: (inputID: Int) -> Unit
) = adapterDelegateViewBinding<OrderFilterBuyoutInputViewItem, ViewTypedAdapter, OrderFilterBuyoutInputBinding>(
    { inflater, parent -> OrderFilterBuyoutInputBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is OrderFilterBuyoutInputViewItem },
    block = {
        binding.coverView.setOnClickListener { onBuyoutInputClicked(item.orderFilterId) }

        bind {
            binding.inputLayout.hint = item.hint
            // Replaces the field's text with the item's amount on every bind.
            binding.buyoutEditText.setText(item.amount, TextView.BufferType.NORMAL)
        }
    }
)
