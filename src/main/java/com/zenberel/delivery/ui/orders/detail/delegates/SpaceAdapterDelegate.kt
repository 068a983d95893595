/*
 * Builds an adapter delegate that shows a SpaceItem as an empty gap. On each bind, the root's
 * minimum height is set to the item's dp height converted to pixels by viewHolderDpToPx.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.OrdersDetailsSpaceBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.viewHolderDpToPx
import viewitems.SpaceItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Accepts only SpaceItem entries. Because the height is set on every bind, a recycled holder takes
 * the new item's gap rather than keeping the old one.
 */
fun spaceAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<SpaceItem, ViewTypedAdapter, OrdersDetailsSpaceBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup -> OrdersDetailsSpaceBinding.inflate(layoutInflater, parent, false) },
            { item, items, position -> item is SpaceItem },
            block = {
                val viewHolder = this
                viewHolder.bind { _ ->
                    // The item's height is given in dp
                    viewHolder.binding.root.minimumHeight = viewHolderDpToPx(viewHolder, viewHolder.item.heightDp())
                }
            },
            layoutInflater = { parentView: ViewGroup -> LayoutInflater.from(parentView.context) }
    )
}
