package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The title row of one section of the full tariff details.
 */
data class SectionItem(
    val title: String,
) : ViewTypedAdapter()
