/*
 * Builds a RecyclerView adapter delegate for the AddAddressItem rows in a ViewTypedAdapter list.
 * It inflates AddAddressBinding from the parent's context and forwards taps on the addAddress view
 * to the caller's callback.
 */
package ru.mibetec.ui.edit_order.view_holder

import android.view.LayoutInflater
import bindings.AddAddressBinding
import items.AddAddressItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Adapter delegate view holder
 */
fun addAddressAdapterDelegate(onAddAddressClicked: () -> Unit): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<AddAddressItem, ViewTypedAdapter, AddAddressBinding>(
        // Create binding
        { layoutInflater, parent ->
            AddAddressBinding.inflate(layoutInflater, parent, false)
        },
        // Check if it's our item
        { item, _, _ -> item is AddAddressItem },
        // Setup binding
        block = {
            // On add address clicked
            binding.addAddress.setOnClickListener {
                // The callback receives no item, so every AddAddressItem row triggers the same
                // action.
                onAddAddressClicked()
            }
        },
        layoutInflater = { parent ->
            LayoutInflater.from(parent.context)
        }
    )
