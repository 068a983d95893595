package listitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Пункт с текстовым описанием
 */
class DescriptionItem(
    val description: String
) : ViewTypedAdapter()
