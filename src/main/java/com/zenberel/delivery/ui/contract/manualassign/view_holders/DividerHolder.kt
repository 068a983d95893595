package com.zenberel.delivery.ui.contract.manualassign.view_holders

import app.ui.binding.ManualAssignItemDividerBinding
import items.DividerItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * Only inflates the layout, so every DividerItem item handled here shows the same static
 * divider.
 */
fun dividerAdapterDelegate() =
    newAdapterDelegate<DividerItem, ViewTypedAdapter, ManualAssignItemDividerBinding>(
        { inflater, parent -> ManualAssignItemDividerBinding.inflate(inflater, parent, false) }
    ) {
        // A divider has no data to bind
    }
