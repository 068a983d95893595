package items

import com.zenberel.delivery.model.CheckState
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The cash-on-delivery block of the order details: points buffer, check-in instruction and the
 * payment instruction link.
 */
data class CodItem(
    val isPointsBufferExpanded: Boolean,
    private val pointsState: CheckState,
    val bufferMessage: String?,
    val checkIn: String?,
    val checkInDomain: String?,
    val instructionUrl: String?,
    val isHoldedTransactionNeeded: Boolean,
    val showRejectedReason: Boolean
) : ViewTypedAdapter() {
    fun isPointsEnough(): CheckState = pointsState
}
