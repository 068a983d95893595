/*
 * Builds an adapter delegate for IconMainItem rows that sets the item's icon resource and plain
 * main text in a single-label binding.
 */
package com.zenberel.delivery.ui.timeslots.details.viewholders

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.TimeslotsDetailsItemLabelSingleBinding
import listitems.IconMainItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun singleLabelAdapterDelegate() =
    adapterDelegateViewBinding<IconMainItem, ViewTypedAdapter, TimeslotsDetailsItemLabelSingleBinding>(
        { layoutInflater, root -> TimeslotsDetailsItemLabelSingleBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is IconMainItem }
    ) {
        // Each bind sets both the icon and the text, so a recycled row keeps no previous item's
        // content.
        bind {
            binding.icon.setImageResource(item.iconResId)
            binding.main.text = item.main
        }
    }
