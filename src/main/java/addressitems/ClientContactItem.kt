/*
 * A list item value: being data classes, ClientContactItem compares by contact, active flag and
 * tag, and Contact compares by all five of its fields.
 */
package addressitems

import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The contact person at an order address.
 */
data class ClientContactItem(val contact: Contact, val isActive: Boolean, val tag: String?) : ViewTypedAdapter() {
    data class Contact(
        val name: String,
        val subtitle: String?,
        val title: String,
        val phone: String,
        val phones: List<PhoneNumber>
    )
}
