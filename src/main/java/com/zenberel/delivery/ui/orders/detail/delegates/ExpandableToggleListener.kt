/*
 * Forwards each expansion change from an ExpandableContainer to the given callback with the new
 * expanded state.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.zenberel.delivery.ui.expandable.ExpandableContainer

internal class ExpandableToggleListener(val callback: (Boolean) -> Unit) : ExpandableContainer.ExpansionListener {
    override fun onExpandedChanged(expanded: Boolean) {
        callback.invoke(expanded)
    }
}
