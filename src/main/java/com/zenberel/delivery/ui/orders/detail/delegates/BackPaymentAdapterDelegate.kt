/*
 * Renders a BackPaymentItem entry of an order-details list. The click and long-click listeners are
 * attached once per view holder in block. The bind section then reapplies each item's own state
 * every time a holder is reused: expansion, check state, amount, details, photo button and
 * highlight. Visibility and backgrounds are set explicitly for both outcomes so a recycled holder
 * never shows state left over from a previous item.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.content.Context
import android.os.Build
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsView
import com.zenberel.utils.ActivityHelper
import app.ui.binding.ItemOrderDetailsBackPaymentBinding
import orderitems.BackPaymentHighlightState
import orderitems.BackPaymentItem
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.getColor

/**
 * The on check makes this delegate claim only the BackPaymentItem entries of the shared
 * ViewTypedAdapter list.
 */
internal fun backPaymentAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<BackPaymentItem, ViewTypedAdapter, ItemOrderDetailsBackPaymentBinding>(
        viewBinding = { inflater, parent ->
            ItemOrderDetailsBackPaymentBinding.inflate(inflater, parent, false)
        },
        on = { item, _, _ -> item is BackPaymentItem },
        block = {
            binding.takePhotoButton.setOnClickListener {
                // Requires the holder's context to be an OrderDetailsView, since the lambda passed
                // here casts it to call openCheckInHelp.
                ActivityHelper.openActivity(
                    context,
                    OrderDetailsActivity::class.java
                ) {
                    (context as OrderDetailsView).openCheckInHelp()
                }
            }

            // On API 23 selectable text is replaced by copying the details on long click
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                binding.detailsBody.setTextIsSelectable(true)
            } else {
                binding.detailsBody.setOnLongClickListener {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The text is read when the long click happens, so the copy reflects whatever
                    // details the holder was last bound to.
                    clipboard.setText(binding.detailsBody.text)

                    SnackbarPlus.make(
                        binding.root,
                        SnackbarPlus.Style.SUCCESS,
                        context.getString(R.string.copied_to_clipboard)
                    ).show()

                    // Returning true marks the long click as consumed.
                    true
                }
            }

            bind {
                binding.container.setExpanded(item.isExpanded)
                binding.header.setCheckState(item.checkState)
                binding.amount.setText(item.title)

                // Null details hide both the title and the body, while any other value shows both.
                // Setting both branches lets a reused holder switch correctly between items with
                // and without details.
                if (item.details == null) {
                    binding.detailsTitle.visibility = View.GONE
                    binding.detailsBody.visibility = View.GONE
                } else {
                    binding.detailsBody.setText(item.details)
                    binding.detailsTitle.visibility = View.VISIBLE
                    binding.detailsBody.visibility = View.VISIBLE
                }

                // Resetting to GONE first hides the button on a reused holder whenever the new
                // item cannot take a photo.
                binding.takePhotoButton.visibility = View.GONE
                if (item.canTakePhoto) {
                    binding.takePhotoButton.visibility = View.VISIBLE
                }

                binding.applyHighlight(item.highlightState)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}

/**
 * Sets the highlight background when a flag is true; a false flag clears the view's background so
 * a reused holder does not keep an earlier item's highlight.
 */
private fun ItemOrderDetailsBackPaymentBinding.applyHighlight(state: BackPaymentHighlightState) {
    // The yellow color is resolved once and shared by whichever of the two views is highlighted.
    val highlightColor = getColor(root.context, R.color.yellow)
    if (state.isAmountHighlighted) {
        amount.setBackgroundColor(highlightColor)
    } else {
        amount.background = null
    }

    if (state.isDetailsHighlighted) {
        detailsBody.setBackgroundColor(highlightColor)
    } else {
        detailsBody.background = null
    }
}
