package ru.mibetec.ui.edit_order.view_holder

import android.view.LayoutInflater
import bindings.AddAddressBinding
import items.AddAddressItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import xb.c_2
import yb.b_2

/**
 * Adapter delegate view holder
 */
fun addAddressAdapterDelegate(onAddAddressClicked: () -> Unit): c_2<List<ViewTypedAdapter>> =
    b_2<AddAddressItem, ViewTypedAdapter, AddAddressBinding>(
        // Create binding
        { layoutInflater, parent ->
            AddAddressBinding.inflate(layoutInflater, parent, false)
        },
        // Check if it's our item
        { item, _, _ -> item is AddAddressItem },
        // Setup binding
        {
            // On add address clicked
            b().addAddress.setOnClickListener {
                // The callback gets no item, so every add-address row triggers the same action.
                onAddAddressClicked()
            }
        },
        { parent ->
            LayoutInflater.from(parent.context)
        }
    )
