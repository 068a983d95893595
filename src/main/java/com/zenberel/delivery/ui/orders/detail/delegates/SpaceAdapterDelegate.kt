package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.OrdersDetailsSpaceBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.viewHolderDpToPx
import viewitems.SpaceItem
import xb.c_2
import yb.a_2
import yb.b_2

fun spaceAdapterDelegate(): c_2<List<ViewTypedAdapter>> {
    return b_2(
            { layoutInflater: LayoutInflater, parent: ViewGroup -> OrdersDetailsSpaceBinding.inflate(layoutInflater, parent, false) },
            { item, items, position -> item is SpaceItem },
            { viewHolder: a_2<SpaceItem, OrdersDetailsSpaceBinding> ->
                viewHolder.a { item ->
                    // The item's height is given in dp
                    viewHolder.b().root.minimumHeight = viewHolderDpToPx(viewHolder, viewHolder.d().heightDp())
                }
            },
            { parentView: ViewGroup -> LayoutInflater.from(parentView.context) }
    )
}
