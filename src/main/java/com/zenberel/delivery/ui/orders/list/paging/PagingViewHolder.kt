/*
 * Builds the list delegate for the paging footer row: it inflates OrdersPagingItemBinding, sends
 * taps on the whole row to the load-next-page callback, and on each bind shows the item's State.
 */
package com.zenberel.delivery.ui.orders.list.paging

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrdersPagingItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone

fun pagingAdapterDelegate(onLoadNextPageClicked: () -> Unit) = adapterDelegateViewBinding<PagingViewItem, ViewTypedAdapter, OrdersPagingItemBinding>(
    { inflater, parent -> OrdersPagingItemBinding.inflate(inflater, parent, false) }
) {
    // The listener is set once per view holder rather than on each bind, so a tap calls the
    // callback whatever state the row is showing.
    binding.root.setOnClickListener(OnLoadNextPageClickListener(onLoadNextPageClicked))

    bind {
        binding.progressBar.setVisibleOrGone(item.state.isLoadingIndicatorVisible)
        binding.textView.text = item.state.message
    }
}
