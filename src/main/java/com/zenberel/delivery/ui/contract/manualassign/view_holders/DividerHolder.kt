package com.zenberel.delivery.ui.contract.manualassign.view_holders

import app.ui.binding.ManualAssignItemDividerBinding
import model.DemandPolygon
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * Only inflates the layout, so every DemandPolygon item handled here shows the same static
 * divider.
 */
fun dividerAdapterDelegate() =
    newAdapterDelegate<DemandPolygon, ViewTypedAdapter, ManualAssignItemDividerBinding>(
        { inflater, parent -> ManualAssignItemDividerBinding.inflate(inflater, parent, false) }
    ) {
        // A divider has no data to bind
    }
