package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One point of an order in the manual assignment list: its address and, when known, its id text.
 */
data class PointItem(
    val address: String,
    val id: String?,
) : ViewTypedAdapter()
