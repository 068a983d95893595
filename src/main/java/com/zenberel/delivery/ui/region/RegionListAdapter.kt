package com.zenberel.delivery.ui.region

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.region.view_holders.regionAdapterDelegate
import regions.RegionItem
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class RegionListAdapter(
    onRegionClicked: (Int, RegionItem) -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(
    regionAdapterDelegate(onRegionClicked)
) {

    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter>
        get() = DiffCallback()

    /**
     * a compares whole items with equals, so a changed flag on the same region counts as
     * different. b matches only RegionItem pairs with equal ids.
     */
    class DiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {
        override fun a(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter) =
            oldItem == newItem

        override fun b(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter) =
            oldItem is RegionItem && newItem is RegionItem && oldItem.id == newItem.id
    }
}
