/*
 * Shows the rows of an order batch list, where each item type is bound by its own adapter
 * delegate. The address delegate receives onAddressClicked, so taps on address rows reach the
 * caller with a String. List updates are diffed through DiffCallback: address rows are matched by
 * addressId, while every other row is matched only when it is fully equal.
 */
package order.batch.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.order_batch.items.address.AddressViewItem
import com.zenberel.delivery.ui.order_batch.items.address.addressAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.address_point.addressPointAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.details_item.detailsItemAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.payment.paymentAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.section_title.sectionTitleAdapterDelegate
import com.zenberel.delivery.ui.order_batch.items.space.spaceAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class OrderBatchAdapter(
    private val onAddressClicked: (String) -> Unit,
) : DelegatesAdapter<ViewTypedAdapter>(
    addressAdapterDelegate(onAddressClicked),
    addressPointAdapterDelegate(),
    detailsItemAdapterDelegate(),
    paymentAdapterDelegate(),
    sectionTitleAdapterDelegate(),
    spaceAdapterDelegate(),
) {

    /**
     * A fresh DiffCallback is returned on every read; it holds no state, so any instance behaves
     * the same.
     */
    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter>
        get() = DiffCallback()

    class DiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {

        override fun areContentsTheSame(
            oldItem: ViewTypedAdapter,
            newItem: ViewTypedAdapter,
        ): Boolean =
            oldItem == newItem

        // When two address rows share an addressId but differ in other fields, DiffUtil keeps the
        // row and rebinds it after areContentsTheSame reports the change, instead of removing and
        // inserting it.
        override fun areItemsTheSame(
            oldItem: ViewTypedAdapter,
            newItem: ViewTypedAdapter,
        ): Boolean {
            // Rows of different classes never count as the same item, so a row that changes type
            // is shown as a removal plus an insertion.
            if (oldItem.javaClass != newItem.javaClass) {
                return false
            }
            if (oldItem is AddressViewItem && newItem is AddressViewItem) {
                // Address items are matched by their id only
                return oldItem.addressId == newItem.addressId
            }
            // Every item type other than addresses is identified by full equality, the same test
            // as areContentsTheSame.
            return areContentsTheSame(oldItem, newItem)
        }
    }
}
