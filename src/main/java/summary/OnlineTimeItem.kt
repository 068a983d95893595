/*
 * Holds interval and duration text plus an optional nested title-value pair; a null onlineTime
 * means there is no such pair.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class OnlineTimeItem(
        val interval: CharSequence,
        val duration: CharSequence,
        val onlineTime: OnlineTime?
) : ViewTypedAdapter() {
    data class OnlineTime(
            val title: CharSequence,
            val value: CharSequence
    )
}
