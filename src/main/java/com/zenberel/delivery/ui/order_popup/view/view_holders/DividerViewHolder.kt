/*
 * Supplies an adapter delegate that takes DividerItem entries of a ViewTypedAdapter list and shows
 * each one as a view whose background is the item's color.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderPopupDividerBinding
import app.list.items.DividerItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun dividerAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<DividerItem, ViewTypedAdapter, OrderPopupDividerBinding>(
        { layoutInflater, parent -> OrderPopupDividerBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            // Runs on every bind, so a recycled holder always shows the current item's color.
            binding.divider.setBackgroundColor(item.color)
        }
    }
