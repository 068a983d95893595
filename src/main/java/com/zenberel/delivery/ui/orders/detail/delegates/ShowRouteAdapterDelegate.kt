/*
 * Builds an adapter delegate for the ShowRouteItem row, a contact view labelled with the
 * full-route map string. All setup happens once per view holder, with no bind step, because the
 * row shows no per-item data. A tap goes through ActivityHelper.runWithActivity with
 * OrderDetailsBase as the expected activity class, and the block then calls openOrderMap on that
 * activity.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenberel.delivery.ui.orders.OrderDetailsBase
import com.zenberel.utils.ActivityHelper
import app.ui.binding.ItemShowRouteBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import viewitems.ShowRouteItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Matches only ShowRouteItem entries in the shared list of ViewTypedAdapter items.
 */
fun showRouteAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<ShowRouteItem, ViewTypedAdapter, ItemShowRouteBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup -> ItemShowRouteBinding.inflate(layoutInflater, parent, false) },
            { item, items, position -> item is ShowRouteItem },
            block = {
                val viewHolder = this
                viewHolder.binding.contactView.setContactInfo(viewHolder.context.getString(R.string.map_show_full_route))
                viewHolder.binding.contactView.setOnClickListener {
                    // The cast inside assumes the context is a OrderDetailsBase, the class
                    // passed to runWithActivity.
                    ActivityHelper.runWithActivity(viewHolder.context, OrderDetailsBase::class.java) {
                        (viewHolder.context as OrderDetailsBase).openOrderMap()
                    }
                }
            },
            layoutInflater = { parentView: ViewGroup -> LayoutInflater.from(parentView.context) }
    )
}
