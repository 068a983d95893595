/*
 * Backs an Activity property with a serializable Notification extra under a fixed key in the
 * activity's current intent, reading and writing it directly.
 */
package com.zenberel.delivery.ui.main

import android.app.Activity
import com.zenberel.delivery.model.messages.notifications.Notification
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class NotificationExtraDelegate(private val key: String) : ReadWriteProperty<Activity, Notification?> {

    override fun getValue(thisRef: Activity, property: KProperty<*>): Notification? {
        // An absent extra gives null; an extra of any other type throws.
        return thisRef.intent.getSerializableExtra(key) as Notification?
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: Notification?) {
        thisRef.intent.putExtra(key, value)
    }
}
