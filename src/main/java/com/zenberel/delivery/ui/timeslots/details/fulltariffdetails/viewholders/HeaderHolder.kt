/*
 * Builds an adapter delegate that inflates the header binding without attaching it to the parent
 * and shows a SectionItem's title in textView.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FullTariffDetailsHeaderItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import items.SectionItem

/**
 * Header row showing only a SectionItem's title.
 */
fun headerDelegateAdapter() =
    adapterDelegateViewBinding<SectionItem, ViewTypedAdapter, FullTariffDetailsHeaderItemBinding>(
        { inflater, parent -> FullTariffDetailsHeaderItemBinding.inflate(inflater, parent, false) }
    ) {
        // Runs on every bind, so a recycled header row shows the new item's title.
        bind {
            binding.textView.text = item.title
        }
    }
