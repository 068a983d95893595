package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenberel.delivery.ui.orders.BaseOrderDetailsActivity
import com.zenberel.utils.ActivityHelper
import app.ui.binding.ItemShowRouteBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import viewitems.ShowRouteItem
import xb.c_2
import yb.a_2
import yb.b_2

fun showRouteAdapterDelegate(): c_2<List<ViewTypedAdapter>> {
    return b_2(
            { layoutInflater: LayoutInflater, parent: ViewGroup -> ItemShowRouteBinding.inflate(layoutInflater, parent, false) },
            { item, items, position -> item is ShowRouteItem },
            { viewHolder: a_2<ShowRouteItem, ItemShowRouteBinding> ->
                viewHolder.b().contactView.setContactInfo(viewHolder.c().getString(R.string.map_show_full_route))
                viewHolder.b().contactView.setOnClickListener {
                    // The cast inside assumes the context is a BaseOrderDetailsActivity, the class
                    // passed to runWithActivity.
                    ActivityHelper.runWithActivity(viewHolder.c(), BaseOrderDetailsActivity::class.java) {
                        (viewHolder.c() as BaseOrderDetailsActivity).openOrderMap()
                    }
                }
            },
            { parentView: ViewGroup -> LayoutInflater.from(parentView.context) }
    )
}
