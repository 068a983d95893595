package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One order that can be added to the route: its shown number, its first address and its id.
 */
data class OrderItem(
    val displayId: String?,
    val address: String,
    val id: Long,
) : ViewTypedAdapter()
