/*
 * Recycler adapter for abandon-reason rows, built from one delegate that receives the click
 * callback and reports a reason's Long id. Its DiffUtil callback decides which rows are the same
 * item and whether their content changed.
 */
package ui.abandonreason

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.AbandonReasonViewItem
import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.abandonReasonAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class AbandonReasonAdapter(
    private val onAbandonReasonClicked: (Long) -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(abandonReasonAdapterDelegate(onAbandonReasonClicked)) {

    /**
     * A new callback is built on every read; it holds no state, so any instance behaves the same.
     */
    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter>
        get() = AbandonReasonDiffCallback()

    class AbandonReasonDiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {

        override fun areContentsTheSame(
            oldItem: ViewTypedAdapter,
            newItem: ViewTypedAdapter
        ): Boolean {
            return oldItem == newItem
        }

        // Abandon reasons are matched by id; any other items fall back to equality.
        override fun areItemsTheSame(
            oldItem: ViewTypedAdapter,
            newItem: ViewTypedAdapter
        ): Boolean {
            // The class check runs first, so items of different classes never match. For example,
            // two AbandonReasonViewItem with id 7 but changed text are the same item with
            // different contents.
            return if (oldItem::class.java != newItem::class.java) return false
            else if (oldItem is AbandonReasonViewItem && newItem is AbandonReasonViewItem) {
                oldItem.id == newItem.id
            } else {
                areContentsTheSame(oldItem, newItem)
            }
        }
    }
}
