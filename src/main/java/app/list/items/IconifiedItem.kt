/*
 * Pairs a DetailIcon with its text as one immutable list-row model.
 */
package app.list.items

import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class IconifiedItem(
    val icon: DetailIcon,
    val text: CharSequence
) : ViewTypedAdapter()
