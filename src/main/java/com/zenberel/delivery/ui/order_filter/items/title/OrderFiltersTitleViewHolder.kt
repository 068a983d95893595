package com.zenberel.delivery.ui.order_filter.items.title

import app.ui.binding.OrderFilterTitleBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import xb.c_2
import yb.adapterDelegateViewBinding

fun orderFiltersTitleAdapterDelegate(): c_2<List<ViewTypedAdapter>> {
    // Matches only OrderFiltersTitleViewItem; rows are inflated with attachToRoot false, leaving
    // attachment to the parent list.
    return adapterDelegateViewBinding<OrderFiltersTitleViewItem, ViewTypedAdapter, OrderFilterTitleBinding>(
        { layoutInflater, root -> OrderFilterTitleBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is OrderFiltersTitleViewItem }
    ) {
        a {
            b().text.text = d().title
        }
    }
}
