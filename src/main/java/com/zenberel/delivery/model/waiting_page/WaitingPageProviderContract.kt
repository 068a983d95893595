package com.zenberel.delivery.model.waiting_page

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import mj.a_2
import mj.o_2
import mj.t_2
import ru.mibetec.base.utils.ValueBox
import waiting_models.PageStateResponse
import waiting_models.RejectedRequisite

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
    fun uploadRequisites(patch: List<RejectedRequisite<*>>): a_2

    /**
     * Modifies requisites state with updated value
     */
    fun submitRequisite(changed: RejectedRequisite<*>)

    /**
     * Observe current waiting page state
     */
    fun observeState(): o_2<WaitingPageState>

    /**
     * Observe actions that available on current page
     */
    fun observeActions(state: WaitingPageState): t_2<PageStateResponse>

    /**
     * Observe data for current waiting page
     */
    fun observeContent(state: WaitingPageState): o_2<ValueBox<PageStateResponse>>

    /**
     * Observe changing requisites
     */
    fun observeRequisites(): o_2<List<RejectedRequisite<*>>>
}
