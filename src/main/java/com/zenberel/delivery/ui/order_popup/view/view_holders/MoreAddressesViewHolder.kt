/*
 * Builds the list delegate for a MoreAddressesItem row, inflating its layout and tinting its icon
 * gray; it has no bind block, so no item data reaches the row.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.content.res.ColorStateList
import app.ui.binding.OrderPopupMoreAddressesBinding
import app.list.items.MoreAddressesItem
import my.delivery.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColor

fun moreAddressesAdapterDelegate() =
    adapterDelegateViewBinding<MoreAddressesItem, ViewTypedAdapter, OrderPopupMoreAddressesBinding>(
        { inflater, parent -> OrderPopupMoreAddressesBinding.inflate(inflater, parent, false) }
    ) {
        with(binding) {
            // Runs once per created holder rather than on each bind, because the tint never
            // depends on the item.
            iconView.imageTintList = ColorStateList.valueOf(getColor(context, R.color.gray_20))
        }
    }
