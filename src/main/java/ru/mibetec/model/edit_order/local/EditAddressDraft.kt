/*
 * Holds one address's editable state while an order is edited: the original address, if any, and
 * the time window, name and contact phone, each with a flag set when the user changes it.
 */
package ru.mibetec.model.edit_order.local

import java.util.Date
import java.util.UUID

import ru.mibetec.model.order.local.Address

/**
 * Drafts of existing addresses reuse the address id as addressDraftId; new drafts get a random
 * UUID.
 */
data class EditAddressDraft(
    val addressDraftId: String = UUID.randomUUID().toString(),

    //---------------------------------------------------------------------------------------------
    // Изначальный адрес

    val address: Address? = null,

    //---------------------------------------------------------------------------------------------
    // Временные параметры адреса

    var isTimeModified: Boolean = false,
    var dateStart: Date? = null,
    var dateEnd: Date? = null,

    //---------------------------------------------------------------------------------------------
    // Редактируемые параметры адреса

    var isNameModified: Boolean = false,
    var name: String? = null,

    var isContactPhoneModified: Boolean = false,
    var contactPhone: String? = null
) {

    // Флаги, вычисляемые по изначальному адресу
    val addressMissing: Boolean = address == null
    /**
     * Without an original address, every field counts as editable.
     */
    val timeEditable: Boolean = address?.isTimeEditable ?: true
    val nameEditable: Boolean = address?.isNameEditable ?: true
    val addressAbsent: Boolean = address == null

    /**
     * A draft with no original address always counts as changed.
     */
    val isChanged: Boolean
        get() = (addressMissing || isTimeModified || isNameModified || isContactPhoneModified)

    //---------------------------------------------------------------------------------------------
    // Construction

    constructor(address: Address) : this(addressDraftId = address.id, address = address)
}
