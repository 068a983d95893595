/*
 * Wraps two network-backed resources, a BonusState and a paged list of referral bonuses, as Rx
 * streams plus synchronous getters. Loading streams map each snapshot's isUpdating flag, while
 * data streams emit only when the data version changes and data is present. Getters that use
 * blockingFirst block until the snapshot observable emits. Update and paging calls return the
 * resource's result mapped to its non-null data.
 */
package ru.mibetec.model.bonus

import android.annotation.SuppressLint
import courier.bonus.CourierBonusApi
import courier.bonus.MarkReferralProgramPopupViewedRequest
import api.error.toApiError
import ru.mibetec.base.logging.logError
import ru.mibetec.base.logging.logVerbose
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.utils.retryWithBackoff
import ru.mibetec.model.bonus.local.BonusState
import ru.mibetec.model.bonus.local.ReferralBonus
import ru.mibetec.model.bonus.local.ReferralBonusesNetworkResource

class BonusProvider(
    private val api: CourierBonusApi,
    private val bonusStateNetworkResource: NetworkResource<BonusState>,
    private val referralBonusesNetworkResource: ReferralBonusesNetworkResource
) {

    val isLoadingObservable = bonusStateNetworkResource.snapshotObservable.map { it.state.isUpdating }
    /**
     * Keying distinctUntilChanged on dataVersion drops snapshots that change only loading or error
     * state; the filter lets the !! below pass.
     */
    val bonusStateObservable =
        bonusStateNetworkResource.snapshotObservable.distinctUntilChanged { it -> it.state.dataVersion }.filter { it.data != null }
            .map { it.data!! }
    val isReferralBonusesLoadingObservable =
        referralBonusesNetworkResource.snapshotObservable.map { it.state.isUpdating }
    val referralBonusesObservable =
        referralBonusesNetworkResource.snapshotObservable.distinctUntilChanged { it -> it.state.dataVersion }.filter { it.data != null }
            .map { it.data!! }

    val bonusState: BonusState? get() = bonusStateNetworkResource.getCurrentData()
    /**
     * Gives an empty list rather than null before anything loads.
     */
    val referralBonuses: List<ReferralBonus> get() = referralBonusesNetworkResource.getCurrentData() ?: listOf()

    val bonusStateError get() = bonusStateNetworkResource.snapshotObservable.blockingFirst().state.error?.toApiError()
    val referralBonusesError get() = referralBonusesNetworkResource.snapshotObservable.blockingFirst().state.error?.toApiError()
    val referralBonusesCount get() = referralBonusesNetworkResource.totalCount

    /**
     * Stale when isUpdateNeeded reports the data is older than five minutes.
     */
    val isReferralBonusesStale get() = referralBonusesNetworkResource.isUpdateNeeded(org.joda.time.Period.minutes(5))
    val isReferralBonusesUpdating get() = referralBonusesNetworkResource.snapshotObservable.blockingFirst().state.isUpdating
    val isReferralBonusesLoaded get() = (referralBonusesNetworkResource.snapshotObservable.blockingFirst().state.lastSuccessfulUpdate != null)
    val isBonusStateUpdating get() = bonusStateNetworkResource.snapshotObservable.blockingFirst().state.isUpdating
    val hasBonusState get() = bonusStateNetworkResource.getCurrentData() != null

    fun loadNextReferralBonusesPage() =
        referralBonusesNetworkResource.loadNextPage().map { it.data!! }

    @SuppressLint("CheckResult")
    fun markReferralProgramPopupDisplayed(id: Int) {
        bonusStateNetworkResource.updateIfNeeded()

        // The outcome is only logged and the returned Disposable is dropped, hence the CheckResult
        // suppression.
        api.markReferralProgramPopupViewed(MarkReferralProgramPopupViewedRequest(id))
            .retryWithBackoff()
            .subscribe({ logMarkPopupSuccess(id) }) { e ->
                logError(e, "BonusApi") { "Failure: Unable to mark popup(id=$id) displayed" }
            }
    }

    private fun logMarkPopupSuccess(id: Int) {
        logVerbose("BonusApi") { "Success: Mark popup(id=$id) displayed" }
    }

    /**
     * If a finished update carries null data, !! throws inside map and the stream errors.
     */
    fun updateBonusState() =
        bonusStateNetworkResource.update()
            .map { it.data!! }

    fun updateReferralBonuses() =
        referralBonusesNetworkResource.update()
            .map { it.data!! }

}
