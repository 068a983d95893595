package orderitems

import com.zenberel.delivery.model.Message2
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The back-payment (money returned to the sender) block of the order details.
 */
data class BackPaymentItem(
    val isExpanded: Boolean,
    val checkState: Message2,
    val title: String,
    val details: String?,
    val canTakePhoto: Boolean,
    val highlightState: BackPaymentHighlightState
) : ViewTypedAdapter()
