package com.zenberel.delivery.model.waiting_page

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.base.utils.ValueBox
import waitingpage.PageStateResponse
import requisites.RejectedRequisite

/**
 * Provider for data from the waiting page.
 */
interface WaitingPageProviderContract {
    /**
     * Whether the waiting page is available.
     */
    fun isAvailable(): Boolean

    /**
     * Reset provider's state
     */
    fun reset()

    /**
     * Mark current state as dismissed
     */
    fun dismiss()

    /**
     * Returns a one-off Boolean, not a stream; to react to requisite edits, use observeRequisites
     * rather than polling this.
     */
    fun isRequisitesComplete(): Boolean

    /**
     * Loads information for the waiting page.
     */
    fun refresh()

    /**
     * Uploads list of updated requisites to the backend.
     */
    fun uploadRequisites(patch: List<RejectedRequisite<*>>): Completable

    /**
     * Modifies requisites state with updated value
     */
    fun submitRequisite(changed: RejectedRequisite<*>)

    /**
     * Observe current waiting page state
     */
    fun observeState(): Observable<WaitingPageState>

    /**
     * Observe actions that available on current page
     */
    fun observeActions(state: WaitingPageState): Single<PageStateResponse>

    /**
     * Observe data for current waiting page
     */
    fun observeContent(state: WaitingPageState): Observable<ValueBox<PageStateResponse>>

    /**
     * Observe changing requisites
     */
    fun observeRequisites(): Observable<List<RejectedRequisite<*>>>
}
