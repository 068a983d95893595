/*
 * Holds title, subtitle and description strings, each of which may be null.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class TitleSubtitleDescriptionItem(
        val title: String?,
        val subtitle: String?,
        val description: String?
) : ViewTypedAdapter()
