/*
 * Exposes a CodPayment.Link kept in a Fragment's arguments under a fixed key, read and cast on
 * each access and written back on assignment.
 */
package com.zenberel.delivery.ui.checkin.delayed

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.cod.CodPayment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PaymentDelegate(
    private val key: String
) : ReadWriteProperty<Fragment, CodPayment.Link> {

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): CodPayment.Link = thisRef.requireArguments().getSerializable(key) as CodPayment.Link

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: CodPayment.Link) {
        thisRef.requireArguments().putSerializable(key, value)
    }
}
