/*
 * Renders a ClientItem row, showing the contact name and phone on bind. A tap on the contact
 * passes the item's phone, name and phone list to the supplied PhoneActionListener.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.PhoneActionListener
import app.ui.binding.ClientViewHolderBinding
import orderitems.ClientItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun clientAdapterDelegate(phoneNumberClickListener: PhoneActionListener): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<ClientItem, ViewTypedAdapter, ClientViewHolderBinding>(
        viewBinding = { inflater, parent ->
            ClientViewHolderBinding.inflate(inflater, parent, false)
        },
        on = { item, _, _ -> item is ClientItem },
        block = {
            binding.contact.setOnClickListener {
                // The item is read at click time, so the listener receives the currently bound
                // item's data rather than the data present when the listener was attached.
                phoneNumberClickListener.onPhonesChosen(item.phone, item.name, item.phones)
            }

            bind {
                binding.contact.setContactTexts(item.contactName, item.contactPhone)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
