/*
 * Builds the list delegate that inflates the filter title layout and shows the text of an
 * OrderFiltersTitleViewItem.
 */
package com.zenberel.delivery.ui.order_filter.items.title

import app.ui.binding.OrderFilterTitleBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun orderFiltersTitleAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<OrderFiltersTitleViewItem, ViewTypedAdapter, OrderFilterTitleBinding>(
        { layoutInflater, root -> OrderFilterTitleBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is OrderFiltersTitleViewItem }
    ) {
        // This runs on every bind, including recycled views, so the text is replaced with the
        // current item's title each time.
        bind {
            binding.text.text = item.title
        }
    }
}
