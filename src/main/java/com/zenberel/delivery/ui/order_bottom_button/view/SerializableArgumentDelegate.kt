package com.zenberel.delivery.ui.order_bottom_button.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps the list in the fragment arguments, so it survives fragment recreation; reading from a
 * fragment without arguments throws.
 */
class SerializableArgumentDelegate(private val key: String) :
        ReadWriteProperty<Fragment, ArrayList<AddressAction>> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ArrayList<AddressAction> {
        // Only the outer type is checked; a wrong element type fails later, when an item is used.
        @Suppress("UNCHECKED_CAST")
        return thisRef.requireArguments().getSerializable(key) as ArrayList<AddressAction>
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: ArrayList<AddressAction>
    ) {
        // Writes into the arguments bundle, creating it when the fragment has none yet.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        args.putSerializable(key, value)
    }

}
