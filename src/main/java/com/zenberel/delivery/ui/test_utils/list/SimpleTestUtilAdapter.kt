/*
 * One delegate inflates a row binding for each SimpleTestUtilViewItem, and submitItems hands the
 * whole row list to the base adapter's submitList.
 */
package com.zenberel.delivery.ui.test_utils.list

import app.ui.binding.SimpleTestUtilViewHolderBinding
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setVisibleOrGone
import testitems.SimpleTestUtilViewItem

/** The rows of the developer menu; a tap runs the row's action. */
class SimpleTestUtilAdapter : DelegatesAdapter<ViewTypedAdapter>(
    newAdapterDelegate<SimpleTestUtilViewItem, ViewTypedAdapter, SimpleTestUtilViewHolderBinding>(
        { inflater, parent -> SimpleTestUtilViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        // The listener is set once per view holder but reads item only when tapped, so it runs the
        // action of whichever item is bound at that moment.
        binding.root.setOnClickListener { item.action() }
        bind {
            binding.title.text = item.title()
            // An imageResource of 0 means no icon: the view is hidden and setImageResource is
            // skipped for that row.
            binding.icon.setVisibleOrGone(item.imageResource != 0)
            if (item.imageResource != 0) binding.icon.setImageResource(item.imageResource)
        }
    }
) {
    fun submitItems(items: List<ViewTypedAdapter>) = submitList(items)
}
