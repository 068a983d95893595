/*
 * Stores taxi home screen settings in a named SharedPreferences store: a boolean flag for the
 * auto-assign hint and the last chosen map layer. The map layer is saved as its enum constant's
 * name and read back by reflection. A stored name that no longer matches any constant falls back
 * to the default. Reset clears only the hint flag and leaves the saved map layer as it is.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import io.reactivex.Completable
import ru.mibetec.base.utils.PreferencesStore
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.base.utils.booleanPreference
import ru.mibetec.model.courier.local.models.MapLayer

class TaxiHomePrefs(context: Context) : PreferencesStore(context, "com.zenberel.delivery.ui.gett.home"), ResettablePrefs {

    var isAutoAssignHintHidden: Boolean by preferences.booleanPreference("gettaxi.autoassign.hidden", false)

    var lastMapContentMode: MapLayer by EnumPreference(preferences, "gettaxi.map.layer", MapLayer.PRICE_SURGE_HEATMAP)

    /**
     * Nothing is written until the Completable is subscribed; each subscription sets the flag to
     * false again.
     */
    override fun reset(): Completable =
        Completable.fromAction {
            isAutoAssignHintHidden = false
        }

    override val name = "TaxiHomePrefs"

    private class EnumPreference<T>(
        private val sharedPrefs: SharedPreferences,
        private val key: String,
        private val defaultValue: T
    ) : ReadWriteProperty<Any, T> where T : Enum<T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // The default's name is passed as the fallback, so an absent key reads back as the
            // default constant.
            val result = sharedPrefs.getString(key, defaultValue.name)
            return if (result == null) {
                defaultValue
            } else {
                try {
                    // valueOf is looked up on the default's runtime class, so an unknown name
                    // throws and lands in the catch below. For example, a stored "OLD_LAYER" that
                    // is no longer a constant returns defaultValue.
                    defaultValue::class.java.getMethod("valueOf", String::class.java).invoke(null, result) as T
                } catch (e: Throwable) {
                    defaultValue
                }
            }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Only the constant's name is written, so renaming a constant makes older saved values
            // fall back to the default.
            sharedPrefs.edit { putString(key, value.name) }
        }
    }
}
