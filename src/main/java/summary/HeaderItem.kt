/*
 * Holds only a title string as a ViewTypedAdapter item.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class HeaderItem(
        val title: String
) : ViewTypedAdapter()
