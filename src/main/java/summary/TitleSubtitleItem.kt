/*
 * Holds a required title and an optional subtitle, both kept as CharSequence.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class TitleSubtitleItem(
        val title: CharSequence,
        val subtitle: CharSequence?
) : ViewTypedAdapter()
