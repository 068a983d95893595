/*
 * Builds the list delegate for an address contact row. Tap and long-press listeners are attached
 * once per view holder. Each bind copies the item's contact info, activated and enabled state, and
 * tag onto the root view, and picks the action icon from the enabled state.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.ContactView
import app.ui.binding.OrderAddressItemBinding
import items.AddressContactItem
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The adapter delegate to display data in instances of [ContactView].
 */
fun addressContactAdapterDelegate() = adapterDelegateViewBinding<AddressContactItem, ViewTypedAdapter, OrderAddressItemBinding>(
    { inflater, parent -> OrderAddressItemBinding.inflate(inflater, parent, false) }
) {
    // The listeners keep the holder rather than an item, so they act on whichever item is bound
    // when the event fires.
    binding.root.setOnClickListener(
        ContactClickListener(this)
    )

    binding.root.setOnLongClickListener(
        ContactLongClickListener(this)
    )

    bind {
        val root = binding.root
        val item = item

        root.setContactInfo(item.contactInfo)
        root.isActivated = item.activated
        root.isEnabled = item.enabled
        if (root.isEnabled) {
            root.setActionIcon(R.drawable.ic_order_details_map)
        } else {
            // Clearing the icon for disabled rows stops a recycled view from keeping the map icon
            // of an earlier enabled item.
            root.setActionIcon(null)
        }
        root.tag = item.tag
    }
}
