/*
 * Supplies a list adapter delegate that inflates the route information plate layout, leaving
 * attachment to the list, and fills its two text views from each InformationPlateItem.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RouteInformationPlateViewHolderBinding
import items.InformationPlateItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

internal fun informationPlateAdapterDelegates(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<InformationPlateItem, ViewTypedAdapter, RouteInformationPlateViewHolderBinding>(
        { inflater, parent -> RouteInformationPlateViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        // Runs on every bind and overwrites both texts, so a reused view shows no stale strings.
        bind {
            binding.titleView.text = item.title
            binding.textView.text = item.subtitle
        }
    }
