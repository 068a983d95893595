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
     * areContentsTheSame compares whole items with equals, so a changed flag on the same region counts as
     * different. areItemsTheSame matches only RegionItem pairs with equal ids.
     */
    class DiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {
        override fun areContentsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter) =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter) =
            oldItem is RegionItem && newItem is RegionItem && oldItem.id == newItem.id
    }
}
