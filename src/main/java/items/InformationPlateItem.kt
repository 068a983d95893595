package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A plate with a title and a text in the order details list.
 */
data class InformationPlateItem(val title: CharSequence, val subtitle: CharSequence?) : ViewTypedAdapter()
