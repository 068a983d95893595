package listitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Пункт списка с заголовком и текстом
 */
class TitleBodyItem(
    val title: String,
    val body: String
) : ViewTypedAdapter()
