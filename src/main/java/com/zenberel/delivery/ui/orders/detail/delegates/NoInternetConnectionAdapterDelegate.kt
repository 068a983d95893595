/*
 * Supplies a list adapter delegate for NoInternetConnectionItem entries that inflates the
 * no-connection layout and shows the item's title and subtitle.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.NoInternetConnectionViewHolderBinding
import items.NoInternetConnectionItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

internal fun noInternetConnectionAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<NoInternetConnectionItem, ViewTypedAdapter, NoInternetConnectionViewHolderBinding>(
        { inflater, parent -> NoInternetConnectionViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        // Both text views are set on every bind, so a recycled holder never keeps the previous
        // item's title or subtitle.
        bind {
            binding.titleTextView.text = item.title
            binding.subtitleTextView.text = item.subtitle
        }
    }
