/*
 * Builds the ban header row, filling an icon, a title and a description from a BanInfoItem each
 * time a row is bound.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.BannedFragmentItemHeaderBinding
import items.BanInfoItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun headerAdapterDelegate() = adapterDelegateViewBinding<BanInfoItem, ViewTypedAdapter, BannedFragmentItemHeaderBinding>(
    { inflater, parent -> BannedFragmentItemHeaderBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is BanInfoItem }
) {
    // No click listener is set here, so header rows do not react to taps.
    bind {
        binding.icon.setImageResource(item.icon)
        binding.title.setText(item.title)
        binding.description.setText(item.description)
    }
}
