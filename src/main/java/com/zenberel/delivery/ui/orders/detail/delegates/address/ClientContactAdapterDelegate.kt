/*
 * Builds an adapter delegate that shows ClientContactItem entries with the
 * OrderAddressClientContactBinding layout. A click on a row passes the contact's title, phone and
 * phones to the given PhoneActionListener. Each bind puts the name, subtitle, active state and tag
 * on the root view.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import addressitems.ClientContactItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.PhoneActionListener
import app.ui.binding.OrderAddressClientContactBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun clientContactAdapterDelegate(
    phoneNumberClickListener: PhoneActionListener
): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<ClientContactItem, ViewTypedAdapter, OrderAddressClientContactBinding>(
        viewBinding = { layoutInflater, parent -> OrderAddressClientContactBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is ClientContactItem },
        block = {
            binding.root.setOnClickListener {
                // The item is read when the click happens, not when the listener is set. The
                // listener is attached once per view holder, so a recycled row reports the contact
                // it shows now.
                val clientContact = item.contact
                phoneNumberClickListener.onPhonesChosen(clientContact.title, clientContact.phone, clientContact.phones)
            }

            bind {
                binding.root.apply {
                    val clientContact = item.contact
                    setContactTexts(clientContact.name, clientContact.subtitle)
                    // Set on every bind so a reused view does not keep the last item's state.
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
