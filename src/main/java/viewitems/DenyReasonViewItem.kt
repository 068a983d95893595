package viewitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Why the order was denied to the courier.
 */
data class DenyReasonViewItem(val reason: String) : ViewTypedAdapter()
