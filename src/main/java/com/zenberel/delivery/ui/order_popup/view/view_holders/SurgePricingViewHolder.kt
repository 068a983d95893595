package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.LayoutInflater
import app.list.items.SurgePricingItem
import app.ui.binding.SurgePricingIndicatorBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import xb.AdapterDelegate
import yb.DslViewBindingListAdapterDelegate

/**
 * Claims only SurgePricingItem entries; inflate passes false for attaching because the
 * RecyclerView attaches each holder view itself.
 */
fun surgePricingAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    DslViewBindingListAdapterDelegate<SurgePricingItem, ViewTypedAdapter, SurgePricingIndicatorBinding>(
        { inflater, parent -> SurgePricingIndicatorBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is SurgePricingItem },
        {
            bind {
                binding.surgeTitleView.text = item.text
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
