package com.zenberel.delivery.ui.order_filter.items.space

import app.ui.binding.OrderFilterSpaceBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.dpToPx
import xb.c_2
import yb.adapterDelegateViewBinding

/**
 * Handles only OrderFiltersSpaceViewItem; its height comes from the item's sizeDp.
 */
fun orderFiltersSpaceAdapterDelegate(): c_2<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<OrderFiltersSpaceViewItem, ViewTypedAdapter, OrderFilterSpaceBinding>(
        { layoutInflater, root -> OrderFilterSpaceBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is OrderFiltersSpaceViewItem }
    ) {
        a {
            val layoutParams = b().spaceView.layoutParams
            layoutParams.height = dpToPx(d().sizeDp)
            // Editing the layout params in place does not re-measure the view, so a new layout
            // pass is requested.
            b().spaceView.requestLayout()
        }
    }
}
