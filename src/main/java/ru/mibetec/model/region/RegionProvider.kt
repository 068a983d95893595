/*
 * Keeps the region list and derives the courier's current region and time zone from it.
 * Construction blocks until RegionListNetworkResource emits a snapshot with data. After that,
 * subscriptions keep the cached list current and record the courier's region in analytics again on
 * each list or courier change. A region change goes to the server first, then refreshes the app
 * config and the courier in parallel. The last constructed instance is reachable through
 * requireInstance, and release stops the subscriptions.
 */
package ru.mibetec.model.region

import time.Clock
import io.reactivex.disposables.CompositeDisposable
import timezone.TimeZoneProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.locale.resources.TextSource
import regionapi.ChangeRegionRequest
import regionapi.RegionApi
import org.joda.time.DateTimeZone
import android.os.Handler
import android.os.Looper
import regionapi.RegionsApi
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.region.local.RegionListNetworkResource

class RegionProvider(
    private val appConfigProvider: AppConfigSource,
    private val courierProvider: CourierProvider,
    private val api: RegionApi,
    regionsApi: RegionsApi,
    database: DaoProvider,
    resources: TextSource,
    clock: Clock
) : RegionProviderContract, TimeZoneProvider {

    companion object {
        /**
         * Set by each constructor, so it holds the most recently created provider.
         */
        private var INSTANCE: RegionProviderContract? = null

        @JvmStatic
        fun requireInstance(): RegionProviderContract {
            // Throws IllegalStateException until a provider has been constructed.
            return checkNotNull(INSTANCE) { "Inject ${Companion::class.java.simpleName} at Application.onCreate()" }
        }
    }

    private val regionListResource: NetworkResource<List<Region>> =
        RegionListNetworkResource(regionsApi, database, resources, clock)

    /**
     * Disposables to manage subscriptions to Rx Observables
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs before regions is initialised, since Kotlin runs initialisers and init blocks in
     * declaration order, so INSTANCE is set even while construction blocks.
     */
    init {
        INSTANCE = this
    }

    /**
     * Stops the list and courier subscriptions; regions then keeps its last value.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * Waits for the first snapshot with data; later updates replace it through the subscription in
     * the second init block.
     */
    private var regions: List<Region> = regionListResource
        .observable
        .filter { it.data != null }
        .map { it.data!! }
        .blockingFirst()

    override fun getTimeZone(): DateTimeZone {
        return getCurrentRegion().dateTimeZone
    }

    override fun observeRegions(): Observable<List<Region>> {
        return regionListResource.observable.map { it.data.orEmpty() }
    }

    override fun getRegions(): List<Region> {
        return regionListResource.getCurrentData().orEmpty()
    }

    override fun fetchRegions(): Single<List<Region>> {
        return regionListResource.update().map { it.data!! }
    }

    override fun fetchRegionsIfNeeded(): Single<List<Region>> {
        return regionListResource.updateIfNeeded().map { it.data!! }
    }

    override fun getRegionById(id: Int): Region? {
        return regions.find { it.id == id }
    }

    override fun getCurrentRegion(): Region {
        // The region of the current courier, otherwise the last one in the list.
        return regions.find { it.id == currentCourierRegionId() } ?: regions.last()
    }

    private fun currentCourierRegionId(): Int {
        // -1 when there is no courier
        return courierProvider.courier?.regionId ?: -1
    }

    override fun changeRegion(newRegion: Region): Completable {
        val request = ChangeRegionRequest(newRegion.id)

        // Completable.defer delays starting the config and courier updates until the server
        // accepts the change; their errors are swallowed, so only a server failure fails the
        // result.
        return api.changeCurrentRegion(request)
            .andThen(Completable.defer { buildRegionChangeCompletable() })
            .doOnComplete(::refreshCurrentRegion)
    }

    // -- Internal behaviour

    init {
        // Report the current region once the regions are loaded.
        refreshCurrentRegion()

        // Keep the region list up to date and report the current region on every update.
        disposables.add(
            regionListResource.observable.filter { it.data != null }
                .subscribe { s: NetworkResource.Snapshot<List<Region>> ->
                    regions = s.data!!
                    refreshCurrentRegion()
                }
        )

        // Report the current region again whenever the courier changes.
        disposables.add(courierProvider.observeCourier().subscribe { refreshCurrentRegion() })
    }

    /**
     * Unlike getCurrentRegion, this has no fallback: with regions [1, 2] and courier region 5, or
     * with no courier, nothing is recorded.
     */
    private fun refreshCurrentRegion() {
        val currentRegion =
            if (regions.isNotEmpty())
                regions.find { it.id == currentCourierRegionId() } ?: return else return
        // Record new region in analytics
        Handler(Looper.getMainLooper()).post {
            recordRegionAnalytics(currentRegion)
        }
    }

    /**
     * After a region change, refreshes the app config and the courier.
     */
    private fun buildRegionChangeCompletable(): Completable {
        // Both updates run concurrently, and the merge completes once both finish.
        return Completable.mergeArray(
            appConfigProvider.getServerConfigResource().update().ignoreElement().onErrorComplete(),
            courierProvider.update().onErrorComplete()
        )
    }

    // ----- Side effects

    private fun recordRegionAnalytics(region: Region) {
        Analytics.setUserProperty(UserProperties.RegionId(region.id))
        Analytics.setUserProperty(UserProperties.RegionName(region.name))
    }
}
