package ru.mibetec.base.model.network_resource

import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * A common contract for a model which eventually grabs some data
 * from the network and has a single source of data.
 */
interface NetworkResource<DataType> {

    /**
     * Defines where the [retrieveCurrentData] fetches its data
     */
    enum class Source {
        NETWORK_ONLY,
        PREFER_NETWORK,
        PREFER_CACHE,
        CACHE_ONLY,
    }

    interface State {
        /** When the data was last fetched successfully. */
        val lastSuccessfulUpdate: DateTime?

        val lastError: Throwable?

        val isUpdating: Boolean

        /** Counts the successful updates. */
        val dataVersion: Int

        val isLoadingNextPage: Boolean

        val lastLoadMoreError: Throwable?

        val canLoadMore: Boolean

        val isLoading: Boolean
            get() = isUpdating

        val updatedAt: DateTime?
            get() = lastSuccessfulUpdate

        val error: Throwable?
            get() = lastError
    }

    data class Snapshot<DataType>(
        val state: State,
        val data: DataType?,
    ) {
        val payload: DataType?
            get() = data
    }

    /**
     * Runs an update request even if the data set is fresh
     */
    fun update(): Single<Snapshot<DataType>>

    /**
     * Updates data if it's needed (e.g. the current data is stale).
     */
    fun updateIfNeeded(): Single<Snapshot<DataType>>

    /**
     * Starts an update when the data is stale (see [updateIfNeeded]), without waiting for it.
     */
    fun refresh() {
        updateIfNeeded()
    }

    /**
     * Returns current data instantaneously and without waiting
     */
    fun getCurrentData(): DataType?

    /**
     * Returns an observable producing snapshots of this resource
     */
    val snapshotObservable: Observable<Snapshot<DataType>>

    val observable: Observable<Snapshot<DataType>>
        get() = snapshotObservable

    val snapshots: Observable<Snapshot<DataType>>
        get() = snapshotObservable

    /**
     * Checks if an update is needed
     */
    fun isUpdateNeeded(updatePeriod: Period): Boolean

    /**
     * Fetches current data. Depending on the [source] value tries to update it:
     * [Source.NETWORK_ONLY]       - will always force update
     * [Source.PREFER_NETWORK]     - will always force update, and fallback to cache in error case
     * [Source.PREFER_CACHE]       - will update if needed, and fallback to cache in error case
     * [Source.CACHE_ONLY]         - will always return current data without updating, fails if the cache is empty
     */
    fun retrieveCurrentData(source: Source = Source.PREFER_NETWORK): Single<DataType> {
        // Fallback for the prefer modes: cached data if there is any, otherwise the original
        // update error is passed on.
        val returnCurrentDataSingle: (Throwable) -> Single<DataType> = {
            val data = getCurrentData()
            if (data == null) {
                Single.error(it)
            } else {
                Single.just(data)
            }
        }
        return when (source) {
            Source.NETWORK_ONLY -> update()
                .map { it.data!! }
            Source.PREFER_NETWORK -> update()
                .map { it.data!! }
                .onErrorResumeNext(returnCurrentDataSingle)
            Source.PREFER_CACHE -> updateIfNeeded()
                .map { it.data!! }
                .onErrorResumeNext(returnCurrentDataSingle)
            // The cache is read only on subscription, and an empty cache becomes an error rather
            // than a null value.
            Source.CACHE_ONLY -> Single.fromCallable {
                getCurrentData() ?: throw Exception("Cache is empty")
            }
        }
    }

    /**
     * Runs an update and then returns the observable of snapshots.
     * The first event (snapshot) goes through only when the update completes, whether it succeeds or fails.
     */
    fun observeState(): Observable<Snapshot<DataType>> {
        // Update errors are dropped here, so subscribers still receive snapshots after a failed
        // update.
        return update().ignoreElement().onErrorComplete().andThen(observable)
    }

    /**
     * Returns an observable which is notified on each update error.
     */
    fun observeErrors(): Observable<Throwable>

    val errors: Observable<Throwable>
        get() = observeErrors()

    private fun observeUpdateIfNeeded(): Observable<Snapshot<DataType>> {
        // Like observeState, but the request runs only when the data needs updating.
        return updateIfNeeded().ignoreElement().onErrorComplete().andThen(observable)
    }
}
