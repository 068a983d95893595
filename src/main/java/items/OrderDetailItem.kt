package items

import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A detail row (icon, title, subtitle, value) of the order details list.
 */
data class OrderDetailItem(
    val icon: DetailIcon?,
    val title: String,
    val subtitle: String?,
    val value: String?,
    val isHighlighted: Boolean
) : ViewTypedAdapter()
