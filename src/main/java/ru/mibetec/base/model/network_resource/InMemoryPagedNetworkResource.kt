/*
 * Lets an in-memory list resource grow page by page. A full update fetches the first page with
 * loadPage(null), and loadNextPage fetches the page after the last element's id and appends it. A
 * next-page load first waits for any active update. It then sets isLoadingNextPage on the main
 * thread, loads on io, passes the new page to onDataChanged on the database scheduler, and finally
 * stores the state and merged list on the main thread. pendingSubject and pendingDisposable hold
 * the one running next-page load, and update cancels it first.
 */
package ru.mibetec.base.model.network_resource

import time.Clock
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject
import schedulers.Schedulers

abstract class InMemoryPagedNetworkResource<DataType, IdType>(
    clock: Clock,
) : InMemoryNetworkResource<List<DataType>>(clock) {

    class LoadingCancelledException : Exception()

    abstract fun getPageSize(): Int

    open fun hasMorePages(isFirstPage: Boolean, loadedPage: List<DataType>): Boolean {
        // A page shorter than getPageSize() ends paging; with a page size of 20, a page of 13
        // items gives canLoadMore false.
        return loadedPage.size >= getPageSize()
    }

    abstract fun loadPage(sinceId: IdType?): Single<List<DataType>>

    abstract fun getElementId(element: DataType): IdType

    override fun newLoadedState(data: List<DataType>): InMemoryNetworkResource.State {
        // A fresh full load clears any earlier load-more error and judges further pages by the
        // first page's size.
        return super.newLoadedState(data).copy(
            lastLoadMoreError = null,
            canLoadMore = hasMorePages(true, data),
        )
    }

    private var pendingSubject: SingleSubject<NetworkResource.Snapshot<List<DataType>>>? = null

    private var pendingDisposable: Disposable? = null

    /**
     * Cancels currently running load more request
     */
    private fun cancelPending() {
        // Callers waiting on loadNextPage receive LoadingCancelledException before the running
        // chain is disposed.
        pendingSubject?.onError(LoadingCancelledException())
        pendingDisposable?.dispose()
        pendingSubject = null
    }

    /**
     * Loads a next page
     */
    fun loadNextPage(): Single<NetworkResource.Snapshot<List<DataType>>> {
        // A caller arriving while a next-page load runs gets the same subject, so at most one
        // next-page load runs at a time.
        pendingSubject?.also { return it }
        pendingSubject = SingleSubject.create()

        // wait for a running update (if any) before loading the next page
        val activePullToRefreshUpdate = getActiveUpdate()?.ignoreElement() ?: Completable.complete()

        pendingDisposable = activePullToRefreshUpdate
            .observeOn(Schedulers.mainThread())
            .doOnComplete {
                setState(
                    getState().copy(
                        isLoadingNextPage = true,
                    ),
                )
            }
            .observeOn(Schedulers.io())
            .andThen(
                Single.defer {
                    val page = getCurrentData()
                    // This is null when there is no data or the list is empty, so loadPage then
                    // fetches from the start, as fetchData does.
                    val sinceId = page?.lastOrNull()?.let(::getElementId)
                    loadPage(sinceId)
                },
            )
            .observeOn(Schedulers.database())
            .doOnSuccess { onDataChanged(it) }
            .observeOn(Schedulers.mainThread())
            .subscribe({ morePage ->
                val updatedState = getState().copy(
                    isLoadingNextPage = false,
                    lastLoadMoreError = null,
                    canLoadMore = hasMorePages(false, morePage),
                )
                // onDataChanged above saw only the new page, but the stored list is the current
                // data followed by the new page.
                val payload = getCurrentData().orEmpty() + morePage
                val snapshot = setStateAndData(updatedState, payload)
                pendingSubject!!.onSuccess(snapshot)
                pendingSubject = null
            }, { e: Throwable ->
                val failedState = getState().copy(
                    isLoadingNextPage = false,
                    lastLoadMoreError = e,
                )
                setState(failedState)
                // Load-more failures also go to the shared error subject, so observers of errors
                // see them as well as the caller.
                getErrorSubject().onNext(e)
                pendingSubject!!.onError(e)
                pendingSubject = null
            })

        return pendingSubject!!
    }

    override fun update(): Single<NetworkResource.Snapshot<List<DataType>>> {
        // cancel any existing load more requests (if any) before running an update
        if (pendingSubject != null) {
            cancelPending()
        }
        return super.update()
    }

    override fun fetchData(): Single<List<DataType>> {
        return loadPage(null)
    }
}
