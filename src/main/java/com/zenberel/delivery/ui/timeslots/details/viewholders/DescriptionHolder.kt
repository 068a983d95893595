/*
 * Builds an adapter delegate that inflates a description row and shows a DescriptionItem's text in
 * it, for a ViewTypedAdapter.
 */
package com.zenberel.delivery.ui.timeslots.details.viewholders

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TimeslotsDetailsItemDescriptionBinding
import listitems.DescriptionItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun descriptionAdapterDelegate() =
    adapterDelegateViewBinding<DescriptionItem, ViewTypedAdapter, TimeslotsDetailsItemDescriptionBinding>(
        { layoutInflater, root -> TimeslotsDetailsItemDescriptionBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is DescriptionItem }
    ) {
        bind {
            binding.main.text = item.description
        }
    }
