/*
 * RecyclerView adapter for the place list. Rows come from the place delegate, taps go to the
 * callback, and list updates are diffed.
 */
package com.zenberel.delivery.ui.timeslots.booking.places

import androidx.recyclerview.widget.DiffUtil
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class PlaceAdapter(onPlaceSelected: (PlaceItem) -> Unit) :
    DelegatesAdapter<ViewTypedAdapter>(placeAdapterDelegate(onPlaceSelected)) {
    /**
     * Rows match by placeId, so a place whose fields change is rebound in place rather than
     * removed and reinserted. Contents compare by equals, and any pair that is not two PlaceItems
     * counts as different.
     */
    class DiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {
        override fun areItemsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            return oldItem is PlaceItem && newItem is PlaceItem &&
                oldItem.place.placeId == newItem.place.placeId
        }

        override fun areContentsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            return oldItem is PlaceItem && newItem is PlaceItem && oldItem == newItem
        }
    }

    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter> get() = DiffCallback()
}
