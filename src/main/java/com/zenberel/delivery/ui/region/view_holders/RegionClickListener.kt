/*
 * Forwards a click on a region row to a callback with the row's current adapter position and its
 * bound RegionItem.
 */
package com.zenberel.delivery.ui.region.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.RegionItemBinding
import regions.RegionItem

internal class RegionClickListener(
    private val binding: AdapterDelegateViewBindingViewHolder<RegionItem, RegionItemBinding>,
    private val onRegionClicked: (Int, RegionItem) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = binding.adapterPosition
        // The holder has no position while it is being removed or before a pending adapter update
        // is laid out, so such clicks are dropped.
        if (position == RecyclerView.NO_POSITION) return
        onRegionClicked(position, binding.item)
    }
}
