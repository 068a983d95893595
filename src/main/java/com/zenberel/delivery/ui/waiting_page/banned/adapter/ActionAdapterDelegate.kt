/*
 * Builds the list row for an ActionItem: a button that shows the item's title, its icon on the
 * left and a right chevron, and runs the item's action when tapped.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.BannedItemActionBinding
import items.ActionItem
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getDrawable

fun actionAdapterDelegate() = adapterDelegateViewBinding<ActionItem, ViewTypedAdapter, BannedItemActionBinding>(
    { inflater, parent -> BannedItemActionBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ActionItem }
) {
    // The listener is set once per view holder rather than in bind, and it reads whichever item is
    // currently bound.
    binding.button.setOnClickListener(ActionClickListener(this))
    bind {
        binding.button.setCompoundDrawablesWithIntrinsicBounds(
            getDrawable(context, item.icon), null,
            getDrawable(context, R.drawable.ic_chevron_right), null
        )
        binding.button.setText(item.title)
    }
}
