/*
 * Builds a list-adapter delegate that draws one order-batch row from an OrderBatchViewItem through
 * view binding. The click listeners are set once per created holder and read the bound item's id
 * only when fired, so they follow rebinding. Each bind sets every part of the row again: checkbox,
 * texts, transport icon, the rebuilt detail and block views, and the highlight backgrounds. A
 * recycled row therefore keeps nothing from its previous item.
 */
package com.zenberel.delivery.ui.orders.list.order_batch

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenberel.delivery.ui.orders.drawableRes
import app.ui.binding.OrdersListOrderBatchViewHolderBinding
import detailitemviews.EmptyDetailItemView
import detailitemviews.IconDetailItemView
import detailitemviews.TextDetailItemView
import my.delivery.R
import ru.mibetec.base.formatter.templates.DetailItemView
import ru.mibetec.base.ui.adapter.ViewTypedAdapter as AdapterItem
import ru.mibetec.base.utils.getColor
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import templates.DetailIconMapper

fun orderBatchAdapterDelegate(
    onOrderBatchClicked: (Long) -> Unit,
    onOrderBatchLongClicked: (Long) -> Boolean,
) = adapterDelegateViewBinding<OrderBatchViewItem, AdapterItem, OrdersListOrderBatchViewHolderBinding>(
    { inflater, parent -> OrdersListOrderBatchViewHolderBinding.inflate(inflater, parent, false) }
) {
    binding.root.setOnClickListener {
        onOrderBatchClicked(item.id)
    }
    binding.root.setOnLongClickListener {
        // The Boolean from the callback is returned to Android, where true marks the long click as
        // consumed.
        onOrderBatchLongClicked(item.id)
    }
    bind {
        // When selection is hidden, the checked state is left as it was, since the hidden checkbox
        // shows nothing.
        if (item.isSelectionVisible) {
            binding.selectedCheckbox.isVisible = true
            binding.selectedCheckbox.isChecked = item.isSelected
        } else {
            binding.selectedCheckbox.isVisible = false
        }
        binding.earningsView.text = item.earningsText
        binding.timeView.text = item.timeText
        binding.summaryView.text = item.summaryText
        binding.transportTypeIconView.setImageResource(
            item.transportType.drawableRes
        )
        // Clearing first matters because holders are reused; without it, each bind would append
        // rows after the previous item's rows.
        binding.detailsContainer.removeAllViews()
        // add details
        item.details.forEach {
            binding.detailsContainer.addView(
                DetailItemView(context).apply {
                    // A null icon yields 0, which Android treats as no resource.
                    setIcon(it.icon?.let { DetailIconMapper.getDrawableRes(it) } ?: 0)
                    setIconColor(R.color.gray_100)
                    setTexts(it.label, it.value, it.extra)
                },
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        binding.addressesContainer.removeAllViews()
        // add blocks
        item.blocks.forEach {
            binding.addressesContainer.addView(
                when (it) {
                    is OrderBatchViewItem.Block.TextBlock -> TextDetailItemView(context, title = it.title, value = it.value)
                    is OrderBatchViewItem.Block.IconBlock -> IconDetailItemView(context, icon = it.icon, title = it.title, value = it.value)
                    // Empty is matched by equality, not by a type check, because it is a single
                    // object.
                    OrderBatchViewItem.Block.Empty -> EmptyDetailItemView(context)
                },
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        // Both branches set both backgrounds, so a row that was highlighted loses that look when
        // rebound to a plain item.
        binding.root.isActivated = item.isHighlighted
        if (item.isHighlighted) {
            binding.mainInfoContainer.setBackgroundResource(R.drawable.bg_order_list_order_view_holder_highlighted)
            binding.root.setBackgroundColor(getColor(context, R.color.background_highlighted))
        } else {
            binding.mainInfoContainer.setBackgroundResource(R.drawable.bg_order_list_order_view_holder)
            binding.root.setBackgroundColor(getColor(context, R.color.background_front))
        }
    }
}
