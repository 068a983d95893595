/*
 * Builds an adapter delegate that shows each HeaderItem in the list as a single title row inflated
 * from RoutePointTitleBinding.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.ui.binding.RoutePointTitleBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import summary.HeaderItem

fun routePointTitleAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<HeaderItem, ViewTypedAdapter, RoutePointTitleBinding>(
        { layoutInflater, root ->
            RoutePointTitleBinding.inflate(layoutInflater, root, false)
        },
        { item, items, pos -> item is HeaderItem }
    ) {
        bind {
            // The title is set on every bind with no blank check, so a recycled view always shows
            // the current item's text.
            binding.title.text = item.title
        }
    }
}
