package detailitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * "Edit the order" row of the order details list.
 */
data class EditOrderItem(val contactInfo: String) : ViewTypedAdapter()
