/*
 * Supplies an adapter delegate for MatterItem entries that shows the item's matter description
 * next to an icon tinted with the gray_55 color resource.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.content.res.ColorStateList
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderPopupMatterBinding
import app.list.items.MatterItem
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColor

fun matterAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<MatterItem, ViewTypedAdapter, OrderPopupMatterBinding>(
        { layoutInflater, parent -> OrderPopupMatterBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The tint does not depend on the item, so it is applied once per view holder
        binding.matterIcon.imageTintList = ColorStateList.valueOf(getColor(context, R.color.gray_55))
        bind {
            // Sets the description on every bind, replacing any text the recycled holder showed
            // for an earlier item.
            binding.matterView.text = item.matterDescription
        }
    }
