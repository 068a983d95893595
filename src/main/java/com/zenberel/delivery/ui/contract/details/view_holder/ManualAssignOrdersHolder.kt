/*
 * Builds an adapter delegate for the manual-assign orders row: it shows a CountItem's count as
 * text and routes clicks on the row's view to the supplied callback through
 * ManualAssignClickListener.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteDetailsItemManualAssignOrdersBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setVisibleOrInvisible
import summary.CountItem

fun manualAssignOrderAdapterDelegate(callback: () -> Unit) =
    newAdapterDelegate<CountItem, ViewTypedAdapter, RouteDetailsItemManualAssignOrdersBinding>(
        { inflater, parent -> RouteDetailsItemManualAssignOrdersBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.counter.text = item.count.toString()
            // The visibility flag is count > 0, so a count of 0 gives false and 3 gives true.
            binding.counter.setVisibleOrInvisible(item.count > 0)
            // Runs on every bind and attaches a new listener each time.
            binding.newManualAssignOrdersView.setOnClickListener(ManualAssignClickListener(callback))
        }
    }
