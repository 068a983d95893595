package listitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Пункт списка с иконкой и основным текстом
 */
class IconMainItem(
    val iconResId: Int,
    val main: String
) : ViewTypedAdapter()
