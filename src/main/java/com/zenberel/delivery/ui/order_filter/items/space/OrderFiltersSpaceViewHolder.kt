/*
 * Builds the list delegate for OrderFiltersSpaceViewItem, inflating a blank spacer view whose
 * height is taken from the item.
 */
package com.zenberel.delivery.ui.order_filter.items.space

import app.ui.binding.OrderFilterSpaceBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.dpToPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun orderFiltersSpaceAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<OrderFiltersSpaceViewItem, ViewTypedAdapter, OrderFilterSpaceBinding>(
        { layoutInflater, root -> OrderFilterSpaceBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is OrderFiltersSpaceViewItem }
    ) {
        bind {
            val layoutParams = binding.spaceView.layoutParams
            // The dp size is converted to pixels before assignment; requestLayout follows because
            // editing layoutParams in place does not itself trigger a remeasure.
            layoutParams.height = dpToPx(item.sizeDp)
            binding.spaceView.requestLayout()
        }
    }
}
