/*
 * Builds an AttributionProvider wired to a new AttributionApi client, the private "attribution"
 * preferences file and a Room database named "attribution.db". Each call opens a new database
 * instance and creates a provider that schedules its own delayed submission check.
 */
package ru.mibetec.model.attribution

import android.content.Context
import time.Clock
import api.ApiBuilder
import attributionapi.AttributionApi
import appcontext.AppContextHolder
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.attribution.local.AttributionDatabase

class AttributionProviderFactory {
    fun createAttributionProvider(
        builder: ApiBuilder,
        clock: Clock
    ): AttributionTracker {
        val api = builder.createNewApi(
            AttributionApi::class.java,
            apiTypeOverride = ApiType.NEW_2_x,
            tag = "AttributionApi"
        )
        val prefs = AppContextHolder.context().getSharedPreferences("attribution", Context.MODE_PRIVATE)
        val database = AttributionDatabase.create(AppContextHolder.context(), "attribution.db").wrapper
        return AttributionProvider(
            api, clock, prefs, database
        )
    }
}
