/*
 * Shows an OrderFilterViewItem as a row with a title, a subtitle and a switch, and reports the
 * item's filter id when the root or the cover view is tapped.
 */
package com.zenberel.delivery.ui.order_filter.items.filter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderFilterViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setTextOrGone

/**
 * Only OrderFilterViewItem entries match here; the layout is inflated with attachToParent false so
 * the list can add the row itself.
 */
fun orderFiltersAdapterDelegate(
    onOrderFilterClicked: (orderFilterId: Int) -> Unit
) = adapterDelegateViewBinding<OrderFilterViewItem, ViewTypedAdapter, OrderFilterViewHolderBinding>(
    { inflater, parent -> OrderFilterViewHolderBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is OrderFilterViewItem },
    block = {
        binding.root.setOnClickListener {
            onOrderFilterClicked(item.orderFilterId)
        }
        binding.coverView.setOnClickListener {
            onOrderFilterClicked(item.orderFilterId)
        }
        bind {
            binding.titleView.text = item.title
            binding.subtitleView.setTextOrGone(item.subtitle)
            // Set from the item on every bind, so a recycled holder does not keep the previous
            // row's switch position.
            binding.switchView.isChecked = item.isChecked
        }
    }
)
