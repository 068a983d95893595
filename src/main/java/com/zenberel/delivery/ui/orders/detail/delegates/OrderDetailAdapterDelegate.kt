/*
 * Supplies a list adapter delegate for OrderDetailItem rows. It inflates the detail layout, maps
 * the item's optional icon through DetailIconMapper and passes title, subtitle and value to the
 * detail view. Highlighted rows get an activated state and a colored background.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.drawable.ColorDrawable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderDetailViewHolderBinding
import templates.DetailIconMapper
import items.OrderDetailItem
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColorCompat

internal fun orderDetailAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<OrderDetailItem, ViewTypedAdapter, OrderDetailViewHolderBinding>(
        { inflater, parent -> OrderDetailViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            // A null icon skips the mapper and passes 0.
            binding.detailItem.setIcon(item.icon?.let { DetailIconMapper.map(it) } ?: 0)
            binding.detailItem.setContent(item.title, item.subtitle, item.value)
            binding.root.isActivated = item.isHighlighted
            // Setting the background to null for plain rows clears the color that a recycled,
            // previously highlighted row still carries.
            binding.root.background = if (item.isHighlighted) {
                ColorDrawable(binding.root.context.getColorCompat(R.color.background_highlighted))
            } else {
                null
            }
        }
    }
