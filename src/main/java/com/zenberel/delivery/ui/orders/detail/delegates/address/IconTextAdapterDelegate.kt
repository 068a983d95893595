/*
 * Builds an adapter delegate that shows IconTextItem entries with the AddressIconTextBinding
 * layout and has no click handling. Each bind passes the icon and text to the root view and copies
 * the item's active flag and tag onto it.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import addressitems.IconTextItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.AddressIconTextBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun iconTextAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<IconTextItem, ViewTypedAdapter, AddressIconTextBinding>(
        viewBinding = { layoutInflater, parent -> AddressIconTextBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is IconTextItem },
        block = {
            bind {
                binding.root.apply {
                    setIconAndText(item.icon, item.text)
                    // Set on every bind so a recycled view does not keep the last item's activated
                    // state.
                    isActivated = item.isActive
                    tag = item.tag
                }
            }
        },
        layoutInflater = {
            LayoutInflater.from(it.context)
        }
    )
}
