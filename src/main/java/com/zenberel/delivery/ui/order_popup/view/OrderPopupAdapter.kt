/*
 * Renders the order popup as one list in which each row type is drawn by its own adapter delegate,
 * and a diff callback matches old and new rows on update. The accept and reject callbacks are
 * handed only to the action buttons delegate, so button clicks reach the adapter's owner through
 * that row.
 */
package com.zenberel.delivery.ui.order_popup.view

import androidx.recyclerview.widget.DiffUtil
import app.list.items.AddressItem
import com.zenberel.delivery.ui.order_popup.view.view_holders.createActionButtonsDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.createAddressDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.dividerAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.iconifiedAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.matterAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.moreAddressesAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.paymentAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.spaceAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.surgePricingAdapterDelegate
import com.zenberel.delivery.ui.order_popup.view.view_holders.titleAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class OrderPopupAdapter(
    private val onAcceptButtonClicked: () -> Unit,
    private val onRejectButtonClicked: () -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(

        createActionButtonsDelegate(onAcceptButtonClicked, onRejectButtonClicked),
        createAddressDelegate(),
        dividerAdapterDelegate(),
        iconifiedAdapterDelegate(),
        matterAdapterDelegate(),
        moreAddressesAdapterDelegate(),
        paymentAdapterDelegate(),
        spaceAdapterDelegate(),
        surgePricingAdapterDelegate(),
        titleAdapterDelegate()
) {

    /**
     * Each read builds a new callback; it holds no state, so any instance behaves alike.
     */
    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter>
        get() = ItemDiffCallback()

    private class ItemDiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {

        override fun areItemsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            return when {
                // Rows of different view types never match, and address rows match only on equal
                // id. Any two rows that share another type count as one row, so an old and a new
                // title row are updated in place.
                oldItem.viewType != newItem.viewType -> false
                oldItem is AddressItem && newItem is AddressItem -> oldItem.id == newItem.id
                else -> true
            }
        }

        override fun areContentsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            // Content is compared by equals, so a matched row redraws only when that check fails.
            return oldItem == newItem
        }
    }

}
