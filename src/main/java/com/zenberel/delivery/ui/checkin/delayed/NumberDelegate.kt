/*
 * Stores a nullable PhoneNumber in a Fragment's arguments Bundle under a fixed key, reading and
 * writing it on each property access.
 */
package com.zenberel.delivery.ui.checkin.delayed

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.model.phone.PhoneNumber

class NumberDelegate(
    private val key: String
) : ReadWriteProperty<Fragment, PhoneNumber?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): PhoneNumber? {
        return thisRef.requireArguments().getSerializable(key) as PhoneNumber?
    }

    /**
     * requireArguments throws if no Bundle was set, so arguments must exist first.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PhoneNumber?) {
        thisRef.requireArguments().putSerializable(key, value)
    }
}
