package com.zenberel.delivery.ui.adapters.items.slotrules

import android.view.LayoutInflater
import app.ui.binding.RouteDetailsSlotRulesBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import xb.c_2
import yb.b_2

/**
 * Delegate for SlotRulesItem rows; onRulesClick receives the item's url, not its title.
 */
fun slotRulesAdapterDelegate(onRulesClick: (url: String) -> Unit): c_2<List<ViewTypedAdapter>> {
    return b_2<SlotRulesItem, ViewTypedAdapter, RouteDetailsSlotRulesBinding>(
        { inflater, parent -> RouteDetailsSlotRulesBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is SlotRulesItem },
        {
            b().rulesLinkView.setOnClickListener(
                RulesClickListener(
                    onRulesClick,
                    this
                )
            )

            a {
                b().rulesLinkView.text = d().title
            }
        },
        { parent ->
            LayoutInflater.from(parent.context)
        }
    )
}
