/*
 * Builds the list for the order-editing screen out of three row delegates (an add-address row, an
 * address row and a warning row). User actions on address rows and the add row are passed back
 * through the constructor lambdas, and phoneFormatUtils goes to the address row. The DiffUtil
 * callback decides which rows count as the same: rows of different runtime classes never match,
 * address items match by id and compare contents by equality, and any other pair of the same class
 * counts as the same and unchanged.
 */
package ru.mibetec.ui.edit_order

import androidx.recyclerview.widget.DiffUtil
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.ui.edit_order.view_holder.addAddressAdapterDelegate
import ru.mibetec.ui.edit_order.view_holder.addressAdapterDelegate
import ru.mibetec.ui.edit_order.view_holder.warningAdapterDelegate
import orderitems.AddressItem as AddressViewItem

class EditOrderAdapter(
    onChangeAddressClicked: (AddressViewItem) -> Unit,
    onChangeTimeClicked: (AddressViewItem) -> Unit,
    onContactPhoneChanged: (AddressViewItem, String) -> Unit,
    onAddAddressClicked: () -> Unit,
    onDeleteAddressClicked: (AddressViewItem) -> Unit,
    phoneFormatUtils: PhoneFormatUtils
) : DelegatesAdapter<ViewTypedAdapter>(
    addAddressAdapterDelegate(
        onAddAddressClicked
    ),
    addressAdapterDelegate(
        onChangeAddressClicked,
        onChangeTimeClicked,
        onContactPhoneChanged,
        onDeleteAddressClicked,
        phoneFormatUtils
    ),
    warningAdapterDelegate()
) {

    /**
     * The getter builds a new callback object on every access rather than caching one.
     */
    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter>
        get() = object : DiffUtil.ItemCallback<ViewTypedAdapter>() {

            override fun areContentsTheSame(
                oldItem: ViewTypedAdapter,
                newItem: ViewTypedAdapter
            ): Boolean =
                when {
                    // Only oldItem's type is checked, so contents are compared with
                    // AddressViewItem's equals; if any visible field differs, the row is rebound.
                    oldItem is AddressViewItem ->
                        oldItem == newItem
                    else ->
                        true
                }

            override fun areItemsTheSame(
                oldItem: ViewTypedAdapter,
                newItem: ViewTypedAdapter
            ): Boolean {
                // This check runs first, so a warning row and an add-address row never match, even
                // though the else branch below would return true for them.
                if (oldItem::class.java != newItem::class.java) {
                    return false
                }

                return when {
                    oldItem is AddressViewItem && newItem is AddressViewItem ->
                        oldItem.id == newItem.id
                    else ->
                        true
                }
            }
        }
}
