package viewitems

import ru.mibetec.model.order.local.Order
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The courier's private note and the service's note on an order.
 */
class PrivateNoteItem(
    private val orderType: Order.Type,
    private val privateNote: String?,
    private val mibetecNote: String?,
    private val highlight: PrivateNoteHighlight
) : ViewTypedAdapter() {
    fun orderType(): Order.Type = orderType
    fun privateNote(): String? = privateNote
    fun mibetecNote(): String? = mibetecNote
    fun highlight(): PrivateNoteHighlight = highlight
}
