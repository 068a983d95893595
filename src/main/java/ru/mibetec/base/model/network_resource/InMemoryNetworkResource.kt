package ru.mibetec.base.model.network_resource

import time.Clock
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.Seconds
import ru.mibetec.base.utils.disposeQuietly

abstract class InMemoryNetworkResource<DataType>(private val clock: Clock) :
    NetworkResource<DataType> {
    /**
     * State that represents loading
     *
     * @property lastSuccessfulUpdate Timestamp of last successful update
     * @property lastError Last error
     * @property isUpdating True if updating is currently in progress
     * @property dataVersion Counter of successful updates
     * @property isLoadingNextPage True if the next page is being loaded
     * @property lastLoadMoreError Last error of loading the next page
     * @property canLoadMore True if more pages can be loaded
     */
    data class State(
        override val lastSuccessfulUpdate: DateTime? = null,
        override val lastError: Throwable? = null,
        override val isUpdating: Boolean = false,
        override val dataVersion: Int = 0,
        override val isLoadingNextPage: Boolean = false,
        override val lastLoadMoreError: Throwable? = null,
        override val canLoadMore: Boolean = false,
    ) : NetworkResource.State

    private var data: DataType? = null

    /*
    Subject of the update in progress
     */
    private var activeUpdate: SingleSubject<NetworkResource.Snapshot<DataType>>? = null

    /**
     * Current state
     */
    private var state = State()

    /**
     * Subject that notifies about changes to [state]
     */
    private var stateSubject: BehaviorSubject<NetworkResource.Snapshot<DataType>> =
        BehaviorSubject.create()

    /**
     * Subject that notifies about errors
     */
    private var errorSubject: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * Publishes an initial snapshot so stateSubject always has a value, which updateIfNeeded
     * relies on.
     */
    init {
        // Set initial state
        setState(state)
    }

    /**
     * Load new data from server
     *
     * @return [Single] that provides [DataType] and [NetworkResource.State]
     */
    @Synchronized
    override fun update(): Single<NetworkResource.Snapshot<DataType>> {
        // Callers during a fetch share the same subject, so only one fetch runs at a time.
        activeUpdate?.run { return this }

        // Notify about updating
        val update = SingleSubject.create<NetworkResource.Snapshot<DataType>>()
        activeUpdate = update
        // Observers see isUpdating before the fetch starts.
        setState(state.copy(isUpdating = true))

        // Fetch data
        fetchData()
            .observeOn(Schedulers.io())
            .doOnSuccess { onDataChanged(it) }
            .observeOn(Schedulers.computation())
            .subscribe(
                { newData ->
                    synchronized(this) {
                        // Notify about new data
                        val snapshot = setStateAndData(newLoadedState(newData), newData)
                        // Clearing activeUpdate after completion lets the next update() start a new
                        // fetch.
                        activeUpdate!!.onSuccess(snapshot)
                        activeUpdate = null
                    }
                },
                { e ->
                    synchronized(this) {
                        setState(state.copy(lastError = e, isUpdating = false))
                        // Error observers are told before the callers waiting on the update.
                        errorSubject.onNext(e)
                        activeUpdate!!.onError(e)
                        activeUpdate = null
                    }
                }
            )
            .disposeQuietly()
        // The fetch may already have finished on another thread and cleared activeUpdate.
        return update
    }

    /**
     * Call update if it is needed using [getUpdatePeriod] to decide if update is needed.
     */
    @Synchronized
    override fun updateIfNeeded(): Single<NetworkResource.Snapshot<DataType>> {
        return when {
            // Checked before staleness so a running fetch is joined, not restarted.
            activeUpdate != null -> activeUpdate!!
            isUpdateNeeded(getUpdatePeriod()) -> update()
            else -> Single.just(stateSubject.value!!)
        }
    }

    /**
     * Current loaded data
     */
    override fun getCurrentData() = stateSubject.value?.payload

    /**
     * Observe state changes from this resource
     *
     * @return Observable of [NetworkResource.Snapshot]
     */
    override val snapshotObservable: Observable<NetworkResource.Snapshot<DataType>>
        get() = stateSubject

    override fun isUpdateNeeded(updatePeriod: Period): Boolean {
        // A resource that never loaded successfully always needs an update.
        val lastUpdate = state.lastSuccessfulUpdate ?: return true
        val now = clock.now()
        // Whole seconds, strictly greater. With a 60 s period, 60 s after the last update is still
        // fresh and 61 s is stale. Joda rejects periods with months or years here.
        return Seconds.secondsBetween(lastUpdate, now).seconds > updatePeriod.toStandardSeconds().seconds
    }

    /**
     * Observe errors from this resource
     *
     * @return Observable of errors
     */
    override fun observeErrors(): Observable<Throwable> {
        return errorSubject
    }

    /**
     * Method is invoke before saving of new data
     */
    protected open fun onDataChanged(data: DataType) {}

    /**
     * Method should return new state for newly loaded data
     */
    protected open fun newLoadedState(data: DataType): State {
        // lastError, paging flags and canLoadMore go back to their defaults. dataVersion counts
        // up, e.g. 3 becomes 4.
        return State(
            lastSuccessfulUpdate = clock.now(),
            dataVersion = state.dataVersion + 1,
            isUpdating = false
        )
    }

    /**
     * Current state
     */
    protected fun getState() = state

    /**
     * Current error subject
     */
    protected fun getErrorSubject() = errorSubject

    /**
     * Current loading subject
     */
    protected fun getActiveUpdate() = activeUpdate

    /**
     * Load new data from server
     *
     * @return [Single] that provides [DataType]
     */
    protected abstract fun fetchData(): Single<DataType>

    /**
     * Get update period
     */
    protected abstract fun getUpdatePeriod(): Period

    /**
     * Snapshot with state and data
     */
    fun getSnapshot(): NetworkResource.Snapshot<DataType> {
        // Payload comes from the last published snapshot.
        return NetworkResource.Snapshot(state, getCurrentData())
    }

    /**
     * Set + notify about state changes
     */
    protected fun setState(newState: State): NetworkResource.Snapshot<DataType> {
        state = newState
        // Keeps the stored data and pairs it with the new state.
        NetworkResource.Snapshot(newState, data).run {
            stateSubject.onNext(this)
            return this
        }
    }

    /**
     * Set + notify about state and data changes
     */
    protected fun setStateAndData(newState: State, newData: DataType): NetworkResource.Snapshot<DataType> {
        state = newState
        data = newData
        NetworkResource.Snapshot(newState, newData).run {
            stateSubject.onNext(this)
            return this
        }
    }

    /**
     * Set current active update
     */
    protected fun setActiveUpdate(subject: SingleSubject<NetworkResource.Snapshot<DataType>>?) {
        // update() and updateIfNeeded() hand out whatever subject is set here while it is not
        // null.
        activeUpdate = subject
    }
}
