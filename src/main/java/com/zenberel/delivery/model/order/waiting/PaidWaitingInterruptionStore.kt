/*
 * Storage contract for PaidWaitingInterruption records.
 */
package com.zenberel.delivery.model.order.waiting

interface PaidWaitingInterruptionStore {

    fun clear()

    fun getAll(): List<PaidWaitingInterruption>

    fun delete(items: List<PaidWaitingInterruption>)

    fun insert(items: List<PaidWaitingInterruption>)

    /**
     * Clears first and then inserts, so previously stored items are dropped; an empty list just
     * empties the store.
     */
    fun replace(items: List<PaidWaitingInterruption>) {
        clear()
        insert(items)
    }

}
