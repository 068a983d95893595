package orderitems

import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The client of an order; a tap offers the client's phones.
 */
data class ClientItem(
    val phone: String,
    val name: String,
    val phones: List<PhoneNumber>,
    val contactName: String,
    val contactPhone: String?
) : ViewTypedAdapter()
