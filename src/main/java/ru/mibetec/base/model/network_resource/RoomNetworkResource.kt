/*
 * Caches network-backed data through subclass hooks and keeps a per-resource update timestamp in a
 * Room table, keyed by class name and resource id. Most entry points first wait on a one-time
 * initial load, which restores that timestamp and the cached data and publishes the first
 * snapshot. An update fetches remotely, saves the response in a transaction, bumps the data
 * version, persists the timestamp, re-reads the cache and publishes a new snapshot through a
 * behavior subject. A failed update is recorded in the state and also sent on a separate error
 * stream. Concurrent update calls share one in-flight result, and mutable state is guarded by the
 * instance monitor.
 */
package ru.mibetec.base.model.network_resource

import time.Clock
import ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord
import networkresource.NetworkResourceStateDao
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.Seconds
import schedulers.Schedulers as AppSchedulers
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.utils.ValueBox
import ru.mibetec.base.utils.disposeQuietly

/**
 * Base [NetworkResource] implementation that stores data in Room database.
 *
 * The time of the last successful update is stored per resource class and [resourceId].
 */
abstract class RoomNetworkResource<ResponseType : Any, DataType : Any>(
    private val clock: Clock,
    private val database: DaoProvider,

    /**
     * Identifier of the resource.
     * It is used as a cache key to store timestamps in database.
     */
    private val resourceId: String
) : NetworkResource<DataType> {

    /**
     * Returns data associated with this resource from the cache.
     */
    protected abstract fun getCachedData(): DataType?

    /**
     * Stores response into cache.
     */
    protected abstract fun saveResponse(response: ResponseType)

    /**
     * Fetches data from the network associated with this resource.
     */
    protected abstract fun fetchRemote(): Single<ResponseType>

    /**
     * Returns update period for this resource.
     */
    protected abstract fun getUpdatePeriod(): Period

    /**
     * State of this network resource on the network
     */
    data class State(
        override val lastSuccessfulUpdate: DateTime? = null,
        override val lastError: Throwable? = null,
        override val isUpdating: Boolean = false,
        override val dataVersion: Int = 0,
        override val isLoadingNextPage: Boolean = false,
        override val lastLoadMoreError: Throwable? = null,
        override val canLoadMore: Boolean = false
    ) : NetworkResource.State

    // region: Boilerplate

    private val cacheDao = database.getDao(NetworkResourceStateDao::class.java)
    /**
     * Holds the single cached load, so later callers join or replay it instead of reading the
     * database again; it is only set under the monitor in loadInitialState.
     */
    private var initialStateLoading: Completable? = null

    /**
     * Loads initial state from the cache. This is done only once per resource instance.
     */
    @Synchronized
    private fun loadInitialState(): Completable {
        // Returning the stored Completable makes the load run at most once per instance; because
        // it is cached, late subscribers just receive completion.
        initialStateLoading?.let { return it }

        val completable = Single
            .fromCallable {
                // The record is keyed by the concrete subclass's canonical name plus resourceId.
                // Without a record the state starts with no last update, which makes
                // isUpdateNeeded report true.
                val cachedRecord = cacheDao.findRecord(javaClass.canonicalName, resourceId)
                val state = if (cachedRecord != null) {
                    State(lastSuccessfulUpdate = cachedRecord.lastSuccessfulUpdate)
                } else {
                    State()
                }
                // Only the timestamp is restored; error, updating flag and data version start from
                // their defaults.
                NetworkResource.Snapshot(state, getCachedData())
            }
            .subscribeOn(AppSchedulers.io())
            .doOnSuccess { snapshot ->
                _state = snapshot.state as State
                _data = snapshot.payload
                // Publishes the first snapshot, so snapshotStream holds a value before any caller
                // waiting on this Completable continues.
                emitStateWithData(_state, _data)
            }
            .ignoreElement()
            .cache() // completable MUST be cached!

        // Stored before anyone subscribes; the database read starts on first subscription, on the
        // io scheduler.
        initialStateLoading = completable
        return completable
    }

    /**
     * Current state of the resource on the network.
     */
    private var _state = State()

    /**
     * Last cached payload, paired with _state whenever emitState builds a snapshot.
     */
    private var _data: DataType? = null

    /**
     * Resource data accessor
     */
    override fun getCurrentData(): DataType? = snapshotStream.value?.payload

    /**
     * Waits for the initial state first, so that a cache-only retrieval on a fresh instance reads
     * what the database holds.
     */
    override fun retrieveCurrentData(source: NetworkResource.Source): Single<DataType> =
        loadInitialState().andThen(super.retrieveCurrentData(source))

    /**
     * Replays the latest snapshot to new subscribers; getCurrentData reads its value, which stays
     * null until the initial load has emitted.
     */
    private val snapshotStream = BehaviorSubject.create<NetworkResource.Snapshot<DataType>>()

    /**
     * Only failed updates push here, and late subscribers do not get earlier errors.
     */
    private val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Each access returns a stream that first waits for the initial load, then relays the current
     * and all later snapshots.
     */
    override val snapshotObservable: Observable<NetworkResource.Snapshot<DataType>>
        get() = loadInitialState()
            .andThen(snapshotStream)

    override fun observeErrors(): Observable<Throwable> = errorSubject

    /**
     * Keeps the current payload and swaps only the state; callers in this class invoke it inside
     * synchronized blocks.
     */
    private fun emitState(state: State): NetworkResource.Snapshot<DataType> {
        this._state = state
        val snap = NetworkResource.Snapshot(state, _data)
        snapshotStream.onNext(snap)
        return snap
    }

    /**
     * Used when the payload itself changed, such as after the cache has been read again.
     */
    private fun emitStateWithData(state: State, data: DataType?): NetworkResource.Snapshot<DataType> {
        this._state = state
        this._data = data
        val snap = NetworkResource.Snapshot(state, data)
        snapshotStream.onNext(snap)
        return snap
    }

    /**
     * With a one-hour period (3600 s), an update 3601 s ago gives true while one exactly 3600 s
     * ago gives false, because the comparison is strict. No recorded update means an update is
     * needed.
     */
    override fun isUpdateNeeded(updatePeriod: Period): Boolean {
        val lastUpdate = _state.lastSuccessfulUpdate
        return lastUpdate == null ||
            Seconds.secondsBetween(lastUpdate, clock.now()).seconds > updatePeriod.toStandardSeconds().seconds
    }

    @Synchronized
    override fun updateIfNeeded(): Single<NetworkResource.Snapshot<DataType>> {
        // While update() has a run in flight, its shared result is returned instead of building a
        // new check.
        activeUpdate?.let { return it }

        // The period check runs only after the initial load, so the timestamp restored from the
        // database is what gets compared.
        val update = loadInitialState()
            .andThen(Single.fromCallable { isUpdateNeeded(getUpdatePeriod()) })
            .flatMap { needsUpdate ->
                if (needsUpdate) {
                    update()
                } else {
                    // The initial load has emitted by this point, so the current snapshot is
                    // returned unchanged.
                    Single.just(snapshotStream.value!!)
                }
            }
            .cache()

        // Subscribing here starts the check even if the caller never subscribes; cache() lets the
        // caller's own subscription reuse this run.
        update
            .subscribe({ }, { })
            .disposeQuietly()
        return update
    }

    // endregion

    private var activeUpdate: SingleSubject<NetworkResource.Snapshot<DataType>>? = null

    @Synchronized
    override fun update(): Single<NetworkResource.Snapshot<DataType>> {
        activeUpdate?.let { return it }

        // The subject is created under the monitor before the chain starts, so a concurrent call
        // sees it and joins.
        activeUpdate = SingleSubject.create()

        // Order: initial load, mark updating on the network scheduler, fetch, save and persist on
        // io, re-read the cache, then deliver on the delivery scheduler.
        loadInitialState()
            .observeOn(AppSchedulers.network())
            .andThen(Completable.fromAction { synchronized(this) { emitState(_state.copy(isUpdating = true)) } })
            .andThen(fetchRemote())
            .observeOn(AppSchedulers.io())
            .doOnSuccess { response ->
                database.runInTransaction {
                    saveResponse(response)
                }
                synchronized(this) {
                    // The timestamp and version change only in memory here; this run emits its
                    // next snapshot only after the cache is re-read below.
                    _state = _state.copy(
                        lastSuccessfulUpdate = clock.now(),
                        dataVersion = _state.dataVersion + 1
                    )
                }
            }
            .flatMapCompletable { recordFetchTime() }
            .andThen(Single.fromCallable { ValueBox(getCachedData()) })
            .observeOn(AppSchedulers.delivery())
            .subscribe(
                { dataOptional ->
                    synchronized(this) {
                        // Clears any earlier error and the updating flag in the same snapshot that
                        // carries the fresh data.
                        val newSnap = emitStateWithData(
                            _state.copy(lastError = null, isUpdating = false),
                            dataOptional.value
                        )
                        // Completes the shared subject for every caller that joined this run, then
                        // clears it so the next call starts a new fetch.
                        activeUpdate!!.onSuccess(newSnap)
                        activeUpdate = null
                    }
                },
                { error ->
                    synchronized(this) {
                        // On failure the payload stays as it was; the error goes into the state,
                        // onto the error stream and to every waiting caller.
                        emitState(_state.copy(lastError = error, isUpdating = false))
                        errorSubject.onNext(error)
                        activeUpdate!!.onError(error)
                        activeUpdate = null
                    }
                }
            )
            .disposeQuietly()

        // The returned subject settles only when this run succeeds or fails.
        return activeUpdate!!
    }

    /**
     * Pending delayed re-read, kept so that a new call can cancel it.
     */
    private var notifyDisposable: Disposable? = null

    /**
     * Re-reads cached data after a short delay and emits it with an incremented data version.
     * Repeated calls within the delay restart it.
     */
    @Synchronized
    fun notifyDataChanged() {
        // Cancelling the previous task before scheduling debounces: three calls 20 ms apart lead
        // to one re-read 50 ms after the last.
        notifyDisposable?.dispose()
        notifyDisposable = AppSchedulers.io().scheduleDirect(
            {
                loadInitialState()
                    .observeOn(AppSchedulers.io())
                    .andThen(Single.fromCallable { ValueBox(getCachedData()) })
                    .map { dataOptional ->
                        synchronized(this@RoomNetworkResource) {
                            // Bumps dataVersion without touching the update timestamp, so
                            // observers can tell the content changed although no fetch ran.
                            emitStateWithData(
                                _state.copy(dataVersion = _state.dataVersion + 1),
                                dataOptional.value
                            )
                        }
                    }
                    .subscribe()
            },
            50, // milliseconds
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Saves the given response as a fresh update, records the update time
     * and emits a snapshot with the newly cached data.
     *
     * @param response network response that should be saved.
     */
    @Synchronized
    fun updateWithResponse(response: ResponseType): Single<NetworkResource.Snapshot<DataType>> {
        // Unlike update(), this chain does not join activeUpdate or set isUpdating, and it runs
        // only when the returned Single is subscribed.
        return loadInitialState()
            .observeOn(AppSchedulers.io())
            .andThen(Completable.fromAction {
                database.runInTransaction {
                    saveResponse(response)
                }
                // dataVersion is left unchanged here, unlike in update().
                synchronized(this) { _state = _state.copy(lastSuccessfulUpdate = clock.now()) }
            })
            .andThen(recordFetchTime())
            .andThen(Single.fromCallable { ValueBox(getCachedData()) })
            .map { dataOptional -> synchronized(this) { emitStateWithData(_state, dataOptional.value) } }
    }

    // region: Fetch time

    private fun recordFetchTime(): Completable {
        return loadInitialState()
            .andThen(Completable.fromAction {
                // Reads _state.lastSuccessfulUpdate when the action runs, so callers set the
                // timestamp first; the row uses the same class-name and resourceId key that the
                // initial load reads.
                cacheDao.save(
                    RoomNetworkResourceDataRecord(
                        javaClass.canonicalName,
                        resourceId,
                        _state.lastSuccessfulUpdate
                    )
                )
            })
    }

    // endregion

}
