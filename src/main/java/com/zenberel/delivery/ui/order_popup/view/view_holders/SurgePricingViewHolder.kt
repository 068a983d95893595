/*
 * Provides a list adapter delegate that takes SurgePricingItem entries from a ViewTypedAdapter
 * list, inflates a SurgePricingIndicatorBinding row for each, and shows the item's text in that
 * row.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.LayoutInflater
import app.list.items.SurgePricingItem
import app.ui.binding.SurgePricingIndicatorBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Only entries that are SurgePricingItem are claimed. Rows are inflated with attachToParent false
 * because the list attaches them itself.
 */
fun surgePricingAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<SurgePricingItem, ViewTypedAdapter, SurgePricingIndicatorBinding>(
        { inflater, parent -> SurgePricingIndicatorBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is SurgePricingItem },
        block = {
            bind {
                // This runs on every bind, so a recycled row always gets the current item's text.
                binding.surgeTitleView.text = item.text
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
