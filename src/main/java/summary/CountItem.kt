/*
 * Holds a single integer count as a ViewTypedAdapter item.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class CountItem(
    val count : Int
) : ViewTypedAdapter()
