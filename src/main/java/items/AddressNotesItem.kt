package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The client's note and the last-mile instructions of an order address.
 */
data class AddressNotesItem(
    val noteText: String?,
    val noteTag: String?,
    val mileInstructions: String?,
    val mileInstructionsTag: String?,
    val activated: Boolean
) : ViewTypedAdapter()
