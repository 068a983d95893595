package ru.mibetec.model.bonus

import mj.o_2
import mj.t_2
import ru.mibetec.model.bonus.local.FinishedBonusesResource
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction

class FinishedBonusesProvider(
    private val finishedBonusesResource: FinishedBonusesResource
) {
    /**
     * Read on each access; nothing is cached in this provider.
     */
    val isFullyLoaded: Boolean get() {
        val snapshot = finishedBonusesResource.snapshotObservable.a()
        return snapshot.stateValue.isFullyLoaded
    }

    // Emits only when the data version changes and data is present
    val finishedBonusesTransactionsObservable: o_2<List<FinishedBonusesTransaction>>
        get() = finishedBonusesResource.snapshotObservable
            .h { it.stateValue.dataVersion }
            .r { it.payload != null }
            .L { it.payload!! }

    /**
     * Empty list when no data has been loaded yet.
     */
    val finishedBonuses: List<FinishedBonusesTransaction> get() {
        return finishedBonusesResource.currentData?.toList().orEmpty()
    }

    val isPending: Boolean get() {
        val snapshot = finishedBonusesResource.snapshotObservable.a()
        return snapshot.stateValue.isPending
    }

    val isUpdating: Boolean get() {
        val snapshot = finishedBonusesResource.snapshotObservable.a()
        return snapshot.stateValue.isUpdating
    }

    /**
     * Tracks isUpdating only; isPending does not affect this flag.
     */
    val isLoadingObservable: o_2<Boolean> get() =
        finishedBonusesResource.snapshotObservable.L { it.stateValue.isUpdating }

    fun loadNextReferralBonusesPage(): t_2<List<FinishedBonusesTransaction>> {
        // A result without payload throws NullPointerException here.
        return finishedBonusesResource.loadNextPage().z { it.payload!! }
    }

    fun update(): t_2<List<FinishedBonusesTransaction>> {
        // Same non-null payload requirement as loadNextReferralBonusesPage.
        return finishedBonusesResource.update().z { it.payload!! }
    }
}
