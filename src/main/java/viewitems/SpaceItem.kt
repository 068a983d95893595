package viewitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Blank row of the order details list; the height is in dp.
 */
class SpaceItem(private val heightDp: Int) : ViewTypedAdapter() {
    fun heightDp(): Int = heightDp
}
