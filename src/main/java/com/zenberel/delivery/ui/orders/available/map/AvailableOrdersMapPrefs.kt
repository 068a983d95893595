/*
 * Saves the layer last chosen on the available-orders map in a SharedPreferences file of its own,
 * storing the enum constant by its name. A private delegate turns each read or write of
 * lastMapContentMode into a getString or putString call on a single key. reset() writes the
 * default back through that same property, deferred inside a Completable.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import io.reactivex.Completable
import ru.mibetec.base.utils.PreferencesStore
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.model.courier.local.models.MapLayer

class AvailableOrdersMapPrefs(context: Context) :
    PreferencesStore(context, "com.zenberel.delivery.ui.orders.available.map"), ResettablePrefs {

    /**
     * Nothing stored yields PRICE_SURGE_HEATMAP, and reset() writes the same value, so a reset store
     * and a fresh one match.
     */
    private val layerPreference = EnumPreferenceDelegate(
        preferences,
        "orders.available.map.layer",
        MapLayer.PRICE_SURGE_HEATMAP
    )

    /**
     * Every read goes to SharedPreferences. No value is cached in this object.
     */
    var lastMapContentMode by layerPreference

    override val name: String
        get() = "AvailableOrdersMapPrefs"

    /**
     * fromAction runs the write only when the Completable is subscribed. Just creating it changes
     * nothing.
     */
    override fun reset(): Completable = Completable.fromAction {
        lastMapContentMode = MapLayer.PRICE_SURGE_HEATMAP
    }

    private class EnumPreferenceDelegate<T : Enum<T>>(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: T
    ) : ReadWriteProperty<Any, T> {
        // Falls back to the default when the stored name is missing or no longer valid
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return preferences.getString(key, defaultValue.name)?.let {
                // A stored "ORDERS" resolves to MapLayer.ORDERS. For an unknown name, valueOf
                // throws, and runCatching turns that into null.
                runCatching { java.lang.Enum.valueOf(defaultValue.javaClass, it) as T }.getOrNull()
            } ?: defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // The core-ktx edit helper applies the change by default. The in-memory value updates
            // at once, and the disk write happens asynchronously.
            preferences.edit {
                putString(key, value.name)
            }
        }
    }
}
