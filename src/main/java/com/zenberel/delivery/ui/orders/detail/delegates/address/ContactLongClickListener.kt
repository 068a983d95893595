/*
 * On long press, shows a dialog whose single row is a copy action built in code. Tapping that row
 * puts the row's contact text on the system clipboard and closes the dialog.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.OrderAddressItemBinding
import items.AddressContactItem
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.viewHolderDpToPx

internal class ContactLongClickListener(
    private val viewBinding: AdapterDelegateViewBindingViewHolder<AddressContactItem, OrderAddressItemBinding>
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val alertBuilder = AlertDialogBuilder()
        alertBuilder.setTitle(R.string.select_action)

        // The row is styled by hand: at least 48 dp tall, 8 dp horizontal padding and 16-unit
        // text, centred vertically.
        val itemViewText = TextView(viewBinding.context).apply {
            setText(R.string.copy)
            minHeight = viewHolderDpToPx(viewBinding, 48)
            textSize = 16f
            setPadding(
                viewHolderDpToPx(viewBinding, 8),
                0,
                viewHolderDpToPx(viewBinding, 8),
                0
            )
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(getColor(viewBinding.context, R.color.text_dark_gray))
            setBackgroundResource(R.drawable.list_selector)
        }

        val dialog = DAlertDialog(
            viewBinding.context,
            alertBuilder.build(),
            itemViewText
        )
        dialog.show()
        // The listener captures the dialog so it can dismiss it after the copy.
        itemViewText.setOnClickListener {
            val clipboard = viewBinding.context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Reads contactInfo back from the bound root view, which bind filled from the item.
            clipboard.text = viewBinding.binding.root.contactInfo
            dialog.dismiss()
        }
        // Returning true consumes the long press, so Android does not also fire the tap that opens
        // the map.
        return true
    }
}
