/*
 * Property delegates that tie a Kotlin property to one SharedPreferences key. They read the key on
 * every get and write it through the androidx edit extension on every set. Each factory fixes one
 * storage format: a plain string, a boolean, a DateTime string, epoch milliseconds, or a
 * LocalDateTime stored as a DateTime string. The nullable date variants remove the key when null
 * is assigned, so a later read gives null again.
 */
package ru.mibetec.base.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

fun SharedPreferences.stringPreference(
    name: String,
    default: String? = null
): ReadWriteProperty<Any, String?> {
    return object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return getString(name, default)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // By default, edit applies the change rather than committing it, so the new value is
            // readable at once while the disk write may finish later.
            edit {
                putString(name, value)
            }
        }
    }
}

fun SharedPreferences.booleanPreference(
    name: String,
    default: Boolean = false
): ReadWriteProperty<Any, Boolean> {
    return object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return getBoolean(name, default)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            edit {
                putBoolean(name, value)
            }
        }
    }
}

fun SharedPreferences.dateTimeStringPreference(
    name: String,
): ReadWriteProperty<Any, DateTime?> {
    return object : ReadWriteProperty<Any, DateTime?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): DateTime? {
            // Any failure to parse the stored string is caught and reads as null, so a malformed
            // value behaves like an unset one.
            return try {
                getString(name, null)?.let { DateTime(it) }
            } catch (ex: Exception) {
                null
            }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, time: DateTime?) {
            edit {
                if (time == null) {
                    remove(name)
                } else {
                    putString(name, time.toString())
                }
            }
        }
    }
}

fun SharedPreferences.dateTimeMillisPreference(
    name: String,
): ReadWriteProperty<Any, DateTime> {
    return object : ReadWriteProperty<Any, DateTime> {
        override fun getValue(thisRef: Any, property: KProperty<*>): DateTime {
            // An unset key reads as 0 ms, so this getter never returns null and gives the epoch
            // instant instead.
            return DateTime(getLong(name, 0))
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: DateTime) {
            edit {
                putLong(name, value.millis)
            }
        }
    }
}

fun SharedPreferences.localDateTimePreference(
    name: String
): ReadWriteProperty<Any, LocalDateTime?> {
    return object : ReadWriteProperty<Any, LocalDateTime?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): LocalDateTime? {
            // There is no catch here, so a stored string that DateTime cannot parse throws from
            // the getter.
            return getString(name, null)?.let { DateTime(it).toLocalDateTime() }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: LocalDateTime?) {
            edit {
                if (value == null) {
                    remove(name)
                } else {
                    // The value is converted through the default time zone when stored and
                    // converted back the same way when read, so it round-trips only while that
                    // zone stays the same.
                    putString(name, value.toDateTime().toString())
                }
            }
        }
    }
}
