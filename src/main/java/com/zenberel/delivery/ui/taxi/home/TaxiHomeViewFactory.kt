/*
 * Creates TaxiHomePrefs for a given Context as a PrefsAdapter of that type.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import ru.mibetec.base.utils.PrefsAdapter

class TaxiHomeViewFactory : PrefsAdapter<TaxiHomePrefs>() {
    fun create(context: Context): TaxiHomePrefs = TaxiHomePrefs(context)
}
