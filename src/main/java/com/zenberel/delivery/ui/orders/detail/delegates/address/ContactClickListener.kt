package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.orders.OrderDetailsBase
import app.ui.binding.OrderAddressItemBinding
import items.AddressContactItem

/**
 * Opens the map for the address of the item the holder is bound to at click time.
 */
internal class ContactClickListener(
    private val viewBinding: AdapterDelegateViewBindingViewHolder<AddressContactItem, OrderAddressItemBinding>
) : View.OnClickListener {
    /**
     * The cast requires the hosting context to be a OrderDetailsBase. Any other host
     * throws ClassCastException.
     */
    override fun onClick(v: View) {
        (viewBinding.context as OrderDetailsBase).openAddressMap(viewBinding.item.address)
    }
}
