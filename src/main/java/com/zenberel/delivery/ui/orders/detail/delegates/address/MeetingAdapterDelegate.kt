/*
 * Builds an adapter delegate that shows MeetingItem entries with the AddressMeetingBinding layout
 * and has no click handling. Each bind sets the activated state on the root view.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import addressitems.MeetingItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.AddressMeetingBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun meetingAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<MeetingItem, ViewTypedAdapter, AddressMeetingBinding>(
        viewBinding = { layoutInflater, parent -> AddressMeetingBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is MeetingItem },
        block = {
            bind {
                binding.root.apply {
                    isActivated = item.isActive
                    // The icon and hint go on child views through the binding. Unlike the other
                    // address delegates, this one sets no tag on the root.
                    binding.meetingTypeIcon.setImageResource(item.iconRes)
                    binding.meetingTypeHint.text = item.text
                }
            }
        },
        layoutInflater = {
            LayoutInflater.from(it.context)
        }
    )
}
