package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import android.view.View
import app.ui.binding.RegionItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class RegionClickListener(
    private val onRegionClicked: (RegionViewItem) -> Unit,
    private val adapterDelegateViewBinding: AdapterDelegateViewBindingViewHolder<RegionViewItem, RegionItemBinding>,
) : View.OnClickListener {

    /**
     * The item is read on each click, so the listener needs no rebuilding when the row is rebound.
     */
    override fun onClick(v: View?) {
        onRegionClicked(adapterDelegateViewBinding.item)
    }
}
