/*
 * Exposes the paged list of finished bonus transactions from FinishedBonusesResource as
 * synchronous flags, a current list and Rx streams. The flags take the first snapshot with
 * blockingFirst, so they block the calling thread until the resource emits one. The streams are
 * derived from the same snapshots. Paging and refresh go through loadNextReferralBonusesPage and
 * update, and both return the loaded payload.
 */
package ru.mibetec.model.bonus

import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.bonus.local.FinishedBonusesResource
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction

class FinishedBonusesProvider(
    private val finishedBonusesResource: FinishedBonusesResource
) {
    /**
     * True once the resource reports that no further page can be loaded.
     */
    val isFullyLoaded: Boolean get() {
        val snapshot = finishedBonusesResource.snapshotObservable.blockingFirst()
        return !snapshot.state.canLoadMore
    }

    // Emits only when the data version changes and data is present
    val finishedBonusesTransactionsObservable: Observable<List<FinishedBonusesTransaction>>
        get() = finishedBonusesResource.snapshotObservable
            .distinctUntilChanged { it -> it.state.dataVersion }
            .filter { it.payload != null }
            .map { it.payload!! }

    /**
     * Copies the current data into a new list, and yields an empty list while the resource holds
     * no data.
     */
    val finishedBonuses: List<FinishedBonusesTransaction> get() {
        return finishedBonusesResource.getCurrentData()?.toList().orEmpty()
    }

    val isPending: Boolean get() {
        val snapshot = finishedBonusesResource.snapshotObservable.blockingFirst()
        return snapshot.state.isLoadingNextPage
    }

    val isUpdating: Boolean get() {
        val snapshot = finishedBonusesResource.snapshotObservable.blockingFirst()
        return snapshot.state.isUpdating
    }

    /**
     * This stream is not deduplicated, so it emits once per snapshot even when the flag is
     * unchanged.
     */
    val isLoadingObservable: Observable<Boolean> get() =
        finishedBonusesResource.snapshotObservable.map { it.state.isUpdating }

    fun loadNextReferralBonusesPage(): Single<List<FinishedBonusesTransaction>> {
        // The payload is asserted non-null, so a snapshot without one makes the Single fail.
        return finishedBonusesResource.loadNextPage().map { it.payload!! }
    }

    fun update(): Single<List<FinishedBonusesTransaction>> {
        return finishedBonusesResource.update().map { it.payload!! }
    }
}
