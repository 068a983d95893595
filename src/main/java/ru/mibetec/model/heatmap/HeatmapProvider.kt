/*
 * Turns server responses of H3 hexagons into map polygons for two heatmap layers, demand and price
 * surge, and polls for them on a timer. The public observe methods build a timed Observable that
 * fetches only on ticks where the courier shows that layer. The fetch methods call the API only
 * while the heatmap is enabled, and they replace errors with empty results. Hexagons are grouped
 * by type or coefficient, and each group's indexes are parsed into outlines. SharedPreferences
 * hold the introduction flags and two parsing flags that guard the parser on older Android
 * versions.
 */
package ru.mibetec.model.heatmap

import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.uber.h3core.util.GeoCoord
import heatmapapi.DemandHexagonsResponse
import heatmapapi.HeatmapApi
import heatmapapi.PriceSurgeResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.locale.resources.TextSource
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.base.utils.booleanPreference
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.MapLayer

class HeatmapProvider(
    private val api: HeatmapApi,
    private val appConfigProvider: AppConfigSource,
    private val courierProvider: CourierProvider,
    private val parser: HeatmapGeometry,
    private val rawResourceReader: TextSource,
    prefs: SharedPreferences
) : ResettablePrefs {
    private var isIntroductionRequiredPref by prefs.booleanPreference(KEY_INTRODUCTION_REQUIRED, true)
    /**
     * The default comes from the general introduction flag, read when this delegate is created, so
     * its stored value carries over while the demand key is still absent.
     */
    private var isDemandIntroductionRequiredPref by prefs.booleanPreference(KEY_DEMAND_INTRODUCTION_REQUIRED, isIntroductionRequiredPref)
    private var isSurgeIntroductionRequiredPref by prefs.booleanPreference(KEY_SURGE_INTRODUCTION_REQUIRED, true)
    /**
     * These two flags are stored in preferences, so they survive a process that dies in the middle
     * of a parse.
     */
    private var isHexagonParsingStarted by prefs.booleanPreference(KEY_HEXAGON_PARSING_STARTED, false)
    private var isHexagonParsingCompletedAtLeastOnce by prefs.booleanPreference(KEY_HEXAGON_PARSING_COMPLETED, false)

    private fun <T> observeUpdatesWithTimer(
        startUpdateImmediately: Boolean,
        layer: MapLayer,
        fetch: () -> Single<T>
    ): Observable<T> {
        val interval = appConfigProvider.getClientConfig().heatmapRefreshPeriod
        // With startUpdateImmediately true, the first tick waits heatmapInitialPeriod; otherwise
        // it waits one full heatmapRefreshPeriod. Later ticks always use the refresh period.
        val duration = if (startUpdateImmediately) {
            appConfigProvider.getClientConfig().heatmapInitialPeriod
        } else {
            interval
        }
        // A refresh period that is not positive drops polling, as the timer would tick in a tight
        // loop. While the heatmap is disabled, ticks still fire but fetch returns empty results.
        if (interval.millis <= 0) {
            return Observable.never()
        }
        return Observable.interval(
            duration.millis,
            interval.millis,
            TimeUnit.MILLISECONDS,
            Schedulers.computation()
        ).filter {
            // A tick is dropped when there is no courier or the layer is not among its visible
            // layers, so no request is made then.
            courierProvider.getCourier()?.visibleMapLayers?.contains(layer) ?: false
        }.flatMapSingle {
            fetch()
        }
    }

    /**
     * Hexagons with a null type are dropped. Each type's indexes go to the parser in one call, and
     * a group that throws is logged and adds no polygons while other groups still appear. Outlines
     * of two points or fewer are discarded, as they cannot form an area.
     */
    private fun processDemandHexagonsResponse(response: DemandHexagonsResponse): List<DemandPolygon> =
        response.hexagons
            .orEmpty()
            .filter { it.type != null }
            .groupBy { it.type }
            .map { (type, hexagons) ->
                try {
                    parseH3Indexes(hexagons.mapNotNull { it.h3Index })
                        .filter { it.size > 2 }
                        .map {
                            // The type is converted again for each outline of the group, and every
                            // polygon of the group gets the same type.
                            val polygonType = DemandPolygonType.fromString(type)
                            DemandPolygon(it.map { GeoPoint(it.lat, it.lng) }, polygonType)
                        }
                } catch (e: Exception) {
                    Logger2.logException(Exception("Cannot parse h3", e))
                    emptyList()
                }
            }
            .flatten()

    private fun processPriceSurgeHexagonsResponse(response: PriceSurgeResponse): PriceSurgeState {
        val hexagons = response.hexagons
            .orEmpty()
            .filter { it.coefficient != null }
            .groupBy { it.coefficient }
            .map { (coefficient, hexagons) ->
                try {
                    // coefficient is not null here because null coefficients were filtered out. A
                    // value that is not a number becomes 1: "1.5" gives 1.5f, while "x" gives 1f.
                    parseH3Indexes(hexagons.mapNotNull { it.h3Index })
                        .filter { it.size > 2 }
                        .map { geoCoordinates ->
                            PriceSurgePolygon(
                                geoCoordinates.map { GeoPoint(it.lat, it.lng) },
                                coefficient!!.toFloatOrNull() ?: 1f
                            )
                        }
                } catch (e: Exception) {
                    Logger2.logException(Exception("Cannot parse h3", e))
                    emptyList()
                }
            }
            .flatten()

        // maxPossibleCoefficient is passed through from the response unchanged.
        return PriceSurgeState(hexagons, response.maxPossibleCoefficient)
    }

    // Below API 26 a parse that started but never completed marks the parser as unsafe,
    // so later calls return no polygons instead of parsing again.
    private fun parseH3Indexes(addresses: List<String>): List<List<GeoCoord>> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            parser.toMultiPolygon(addresses)
        } else {
            // The lock keeps parses on this provider one at a time, so the persisted flags of two
            // parses cannot interleave.
            synchronized(this) {
                // Once a parse has completed, this check never blocks again, even if a later parse
                // crashes the process.
                if (isHexagonParsingStarted && !isHexagonParsingCompletedAtLeastOnce) {
                    Logger2.logException(Exception("h3 parser crashes with native exception"))
                    emptyList()
                } else {
                    try {
                        // Set before the parse, so a native crash that kills the process leaves it
                        // true on the next launch.
                        isHexagonParsingStarted = true
                        val result = parser.toMultiPolygon(addresses)
                        isHexagonParsingCompletedAtLeastOnce = true
                        result
                    } finally {
                        // finally also clears the flag after a Java exception, so only a crash
                        // that skips this block disables parsing.
                        isHexagonParsingStarted = false
                    }
                }
            }
        }

    /**
     * Errors are logged and turned into an empty list, so one failed request does not end the
     * polling stream.
     */
    private fun fetchDemandHexagons(): Single<List<DemandPolygon>> =
        if (isHeatmapEnabled) {
            loadDemandHexagons()
                .doOnError {
                    Log.logError("failed to load heatmap: demand", it)
                }.onErrorReturnItem(emptyList())
        } else {
            Single.just(emptyList())
        }

    private fun fetchPriceSurgeHexagons(): Single<PriceSurgeState> =
        if (isHeatmapEnabled) {
            loadPriceSurgeHexagons()
                .doOnError {
                    Log.logError("failed to load heatmap: surge", it)
                }.onErrorReturnItem(PriceSurgeState())
        } else {
            Single.just(PriceSurgeState())
        }

    /**
     * Parses a JSON string into a surge response with the given Gson instance.
     */
    private class LoadPriceSurgeHexagonsTestResponse(private val gson: Gson, private val json: String):
        Function0<PriceSurgeResponse> {
        override fun invoke(): PriceSurgeResponse =
            gson.fromJson(json, PriceSurgeResponse::class.java)
    }

    /**
     * Runs the provider's surge processing on a prepared response, so the processing can be run
     * without a network call.
     */
    private class LoadPriceSurgeHexagonsTestAction(private val provider: HeatmapProvider, private val res: PriceSurgeResponse):
        Function0<PriceSurgeState> {
        override fun invoke(): PriceSurgeState =
            provider.processPriceSurgeHexagonsResponse(res)
    }

    /**
     * Unlike fetchPriceSurgeHexagons, this does not check isHeatmapEnabled and passes API and
     * parsing errors to the caller.
     */
    fun loadPriceSurgeHexagons(): Single<PriceSurgeState> =
        api.getPriceSurgeHexagons()
            .map { processPriceSurgeHexagonsResponse(it) }

    fun setDemandIntroductionRequired(value: Boolean) {
        isDemandIntroductionRequiredPref = value
    }

    fun setSurgeIntroductionRequired(value: Boolean) {
        isSurgeIntroductionRequiredPref = value
    }

    fun loadDemandHexagons(): Single<List<DemandPolygon>> =
        api.getDemandHexagons()
            .map { res -> processDemandHexagonsResponse(res) }

    fun observeDemandHeatmapChanges(startUpdateImmediately: Boolean): Observable<List<DemandPolygon>> =
        observeUpdatesWithTimer(
            startUpdateImmediately,
            MapLayer.DEMAND_HEATMAP,
            ::fetchDemandHexagons
        )

    fun observePriceSurgeHeatmapChanges(startUpdateImmediately: Boolean): Observable<PriceSurgeState> =
        observeUpdatesWithTimer(
            startUpdateImmediately,
            MapLayer.PRICE_SURGE_HEATMAP,
            ::fetchPriceSurgeHexagons
        )

    /**
     * Both the stored flag and a currently enabled heatmap are required.
     */
    fun shouldShowDemandIntroduction() =
        isDemandIntroductionRequiredPref && isHeatmapEnabled

    fun shouldShowSurgeIntroduction() =
        isSurgeIntroductionRequiredPref && isHeatmapEnabled

    /**
     * Re-read on every access, so a config change or parser availability takes effect at the next
     * tick or check.
     */
    val isHeatmapEnabled: Boolean
        get() =
            appConfigProvider.getClientConfig().isHeatmapEnabledInConfig && parser.isAvailable

    override val name: String get() = "HeatmapProvider"

    /**
     * Only the demand and surge introduction flags are restored. The general flag and the parsing
     * flags keep their stored values.
     */
    override fun reset(): Completable = Completable.fromAction {
        isDemandIntroductionRequiredPref = true
        isSurgeIntroductionRequiredPref = true
    }

    companion object {
        private const val KEY_INTRODUCTION_REQUIRED = "heatmap.introduction.required"
        private const val KEY_DEMAND_INTRODUCTION_REQUIRED = "heatmap.introduction.demand.required"
        private const val KEY_SURGE_INTRODUCTION_REQUIRED = "heatmap.introduction.surge.required"
        private const val KEY_HEXAGON_PARSING_STARTED = "heatmap.parsing.started"
        private const val KEY_HEXAGON_PARSING_COMPLETED = "heatmap.parsing.completed"
    }
}
