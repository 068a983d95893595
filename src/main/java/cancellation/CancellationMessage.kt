package cancellation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A cancellation that a push announces: of an order or of an order batch, with the push's title and text.
 */
sealed class CancellationMessage : Parcelable {
    abstract val title: String?
    abstract val message: String?

    @Parcelize
    data class OrderCancelled(
        val orderId: String,
        override val title: String?,
        override val message: String?
    ) : CancellationMessage()

    @Parcelize
    data class OrderBatchCancelled(
        val orderBatchId: String,
        override val title: String?,
        override val message: String?
    ) : CancellationMessage()

    companion object {
        @JvmStatic
        fun Order(orderId: String, title: String?, message: String?): CancellationMessage =
            OrderCancelled(orderId, title, message)

        @JvmStatic
        fun OrderBatch(orderBatchId: String, title: String?, message: String?): CancellationMessage =
            OrderBatchCancelled(orderBatchId, title, message)
    }
}
