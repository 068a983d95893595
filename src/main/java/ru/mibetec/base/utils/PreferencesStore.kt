/*
 * Base class for stores backed by a private SharedPreferences file chosen by name. Subclasses
 * declare date-time properties through dateTimeProperty, which hands the given name to the
 * localDateTimePreference extension on that file.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import org.joda.time.LocalDateTime

abstract class PreferencesStore(
    context: Context,
    name: String
) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun dateTimeProperty(name: String): ReadWriteProperty<Any, LocalDateTime?> =
        preferences.localDateTimePreference(name)
}
