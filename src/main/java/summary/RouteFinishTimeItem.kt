/*
 * Holds a preformatted route finish time string as a ViewTypedAdapter item.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class RouteFinishTimeItem(
        val routeFinishTime: String
) : ViewTypedAdapter()
