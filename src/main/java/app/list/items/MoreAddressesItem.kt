package app.list.items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Row standing for the addresses from startIndex to endIndex.
 */
data class MoreAddressesItem(
    val startIndex: Int,
    val endIndex: Int
) : ViewTypedAdapter()
