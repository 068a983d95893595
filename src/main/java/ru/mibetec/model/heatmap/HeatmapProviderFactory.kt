/*
 * Builds a HeatmapProvider by wiring together the network API, the geometry and a private
 * preferences file. The geometry comes from the native H3 library when it loads. Any failure,
 * including errors rather than exceptions, is logged and replaced by the empty geometry, so the
 * provider is still created but its geometry has isAvailable false.
 */
package ru.mibetec.model.heatmap

import android.content.Context

import app.locale.resources.TextSource

import api.ApiBuilder

import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.PrefsAdapter
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

import heatmapapi.HeatmapApi

import com.uber.h3core.H3Core

class HeatmapProviderFactory : PrefsAdapter<HeatmapProvider>() {
    fun createProvider(
        appConfigProviderContract: AppConfigSource,
        builder: ApiBuilder,
        context: Context,
        courierProvider: CourierProvider,
        rawResourceReaderContract: TextSource,
    ): HeatmapProvider {
        val api = builder.create(HeatmapApi::class.java, ApiType.NEW_2_x, description = "HeatmapApi")
        // Catching Throwable also covers linkage errors thrown while the native library loads, not
        // only exceptions.
        val geometry = try {
            H3Core.newSystemInstance().also {
                Log.logDebug("h3core loaded")
            }.let { H3HeatmapGeometry(it) }
        } catch (e: Throwable) {
            Log.logError("Cannot initialize h3core", e)
            Logger2.logException(e)
            EmptyHeatmapGeometry()
        }
        return HeatmapProvider(
            api = api,
            appConfigProvider = appConfigProviderContract,
            courierProvider = courierProvider,
            parser = geometry,
            rawResourceReader = rawResourceReaderContract,
            prefs = context.getSharedPreferences("ru.mibetec.model.heatmap", Context.MODE_PRIVATE),
        )
    }
}
