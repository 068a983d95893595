package listitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Пункт списка с иконкой, основным текстом и вторичным текстом
 */
class IconMainHintItem(
    val iconResId: Int,
    val main: String,
    val hint: String
) : ViewTypedAdapter()
