/*
 * Holds an order with its address drafts and reports whether any draft was added, deleted or
 * edited.
 */
package ru.mibetec.model.edit_order.local

import ru.mibetec.model.order.local.Order

/**
 * copy() resets modified to false because it lies outside the primary constructor.
 */
data class EditOrderDraft(
    val order: Order,
    val addressesDrafts: MutableList<EditAddressDraft>
) {

    // Set when an address is added or deleted
    private var modified = false

    //---------------------------------------------------------------------------------------------
    // API

    fun addAddress() {
        modified = true
        addressesDrafts.add(EditAddressDraft())
    }

    fun deleteAddress(addressDraftId: String) {
        // Set even when no draft matches the id.
        modified = true
        addressesDrafts.removeAll { it.addressDraftId == addressDraftId }
    }

    fun hasChanges(): Boolean {
        return modified || addressesDrafts.any { it.isChanged }
    }

}
