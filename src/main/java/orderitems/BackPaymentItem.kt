package orderitems

import com.zenberel.delivery.model.CheckState
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The back-payment (money returned to the sender) block of the order details.
 */
data class BackPaymentItem(
    val isExpanded: Boolean,
    val checkState: CheckState,
    val title: String,
    val details: String?,
    val canTakePhoto: Boolean,
    val highlightState: BackPaymentHighlightState
) : ViewTypedAdapter()
