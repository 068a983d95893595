/*
 * Holds a single title string as a ViewTypedAdapter item.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class TitleItem(
        val title : String
) : ViewTypedAdapter()
