package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * An order address row; a tap opens it on the map.
 */
data class AddressContactItem(
    /** Id of the order address, opened on the map on a tap. */
    val address: String,
    val contactInfo: String,
    val activated: Boolean,
    val enabled: Boolean,
    val tag: String?
) : ViewTypedAdapter()
