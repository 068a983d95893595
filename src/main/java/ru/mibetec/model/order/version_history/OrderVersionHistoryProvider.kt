/*
 * Keeps a history of versions of active orders. Each ACTIVE order change from the repository is
 * inserted into the history DAO on the database scheduler, and a debounced reload republishes the
 * whole table through a BehaviorSubject. Construction starts all of this work: it schedules
 * removal of entries older than a day, loads the existing history and subscribes to repository
 * changes. Subscribers to observeHistory get the latest snapshot at once; before the first load,
 * this snapshot is an empty history.
 */
package ru.mibetec.model.order.version_history

import time.Clock
import versionhistory.OrderVersionHistoryDao as HistoryDao
import versionhistory.OrderVersionEntity
import versionhistory.OrderVersionHistory
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import org.joda.time.Duration
import schedulers.Schedulers as MainSchedulers
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order

/**
 * Observes version updates of active orders and writes their history to the database.
 * The history is emitted as an observable.
 */
class OrderVersionHistoryProvider(
    private val orderProvider: OrderRepository,
    private val historyDao: HistoryDao,
    private val clock: Clock
) : VersionHistoryProvider {
    /**
     * Timer for the pending debounced reload, replaced each time a version is recorded.
     */
    private var pendingWriteDisposable: Disposable? = null

    /**
     * Delete any history older than this
     */
    private val retention = Duration.standardDays(1L)

    /**
     * The currently known history
     */
    private val orderVersionHistorySubject = BehaviorSubject.createDefault(OrderVersionHistory(listOf()))

    init {
        // Runs once, seven seconds after construction, and deletes rows older than now minus
        // retention. It is not repeated later.
        MainSchedulers.database.scheduleDirect({
            historyDao.deleteBefore(clock.now() - retention)
        }, 7, TimeUnit.SECONDS)

        // Load pre-existing history from the database.
        // If it can't be read, delete it completely.
        reloadOrderVersionHistory().onErrorResumeNext {
            // If the initial read fails, the whole table is cleared and the subject keeps its
            // empty default.
            Completable.fromAction { historyDao.deleteAll() }
        }.subscribe().disposeQuietly()

        orderProvider.observeChanges().subscribe { change ->
            when (val item = change.item) {
                is Order -> if (item.type == Order.Type.ACTIVE) {
                    // Errors from this insert are dropped, so a failed write is neither reported
                    // nor retried.
                    recordVersion(item).onErrorComplete().subscribe()
                }
            }
        }.disposeQuietly()
    }

    override fun purgeHistory(orderId: String): Completable {
        return Completable.fromAction {
            Log.logDebugWithTag(TAG, "Purging history for order $orderId")
            // The reload runs only after the delete, so observers receive the table without this
            // order's rows when the Completable finishes.
            historyDao.deleteByOrderId(orderId)
        }.andThen(reloadOrderVersionHistory())
            .subscribeOn(MainSchedulers.database)
    }

    override fun observeHistory(): Observable<OrderVersionHistory> {
        return orderVersionHistorySubject.hide()
    }

    // Private

    private fun recordVersion(order: Order): Completable {
        return Completable.fromAction {
            Log.logDebugWithTag(TAG, "Recording version ${order.version} of ${order.id}")
            historyDao.insert(OrderVersionEntity(order.id, order.version, clock.now(), order))

            scheduleReload()
        }.subscribeOn(MainSchedulers.database)
    }

    private fun reloadOrderVersionHistory() = Completable.fromAction {
        // Publishes the full table each time, not only the changed rows.
        orderVersionHistorySubject.onNext(OrderVersionHistory(historyDao.getAll()))
    }.subscribeOn(MainSchedulers.database)

    private fun scheduleReload() {
        // Debounce reloading so that a burst of recorded versions triggers a single read
        // of the history from the database.
        pendingWriteDisposable?.dispose()
        // Example: if three versions are recorded within 100 ms, each one disposes the previous
        // timer, so only the last one leads to a reload.
        pendingWriteDisposable = Completable.timer(100, TimeUnit.MILLISECONDS)
            .observeOn(MainSchedulers.database)
            .andThen(reloadOrderVersionHistory())
            .subscribe()
    }

    companion object {
        private const val TAG = "ORDERVERSION"
    }
}
