package viewitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * "Show the full route" row of the order details list.
 */
object ShowRouteItem : ViewTypedAdapter()
