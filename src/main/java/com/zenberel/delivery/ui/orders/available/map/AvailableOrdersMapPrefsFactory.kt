/*
 * Creates the map prefs store for a context. Each call builds a new AvailableOrdersMapPrefs.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.content.Context
import ru.mibetec.base.utils.PrefsAdapter

class AvailableOrdersMapPrefsFactory : PrefsAdapter<AvailableOrdersMapPrefs>() {
    fun createPrefs(context: Context): AvailableOrdersMapPrefs {
        return AvailableOrdersMapPrefs(context)
    }
}
