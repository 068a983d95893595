/*
 * Builds a view-binding adapter delegate that shows SlotRulesItem entries as a link with the item
 * title. It reports link clicks, with the item URL, through the given callback.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import android.view.LayoutInflater
import app.ui.binding.RouteDetailsSlotRulesBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun slotRulesAdapterDelegate(onRulesClick: (url: String) -> Unit): AdapterDelegate<List<ViewTypedAdapter>> {
    // The click listener is set once per holder in block, while bind only updates the text for
    // each new item.
    return adapterDelegateViewBinding<SlotRulesItem, ViewTypedAdapter, RouteDetailsSlotRulesBinding>(
        { inflater, parent -> RouteDetailsSlotRulesBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is SlotRulesItem },
        block = {
            binding.rulesLinkView.setOnClickListener(
                RulesClickListener(
                    onRulesClick,
                    this
                )
            )

            bind {
                binding.rulesLinkView.text = item.title
            }
        },
        layoutInflater = { parent ->
            LayoutInflater.from(parent.context)
        }
    )
}
