/*
 * Fills an order price row from an OrderPriceItem: payment line, optional bonus line, a list of
 * amount/title rows, and an expandable container. The expansion listener is attached when the
 * binder runs, outside the bind block. Everything inside the bind block re-applies state for the
 * current item, so a recycled row never keeps a previous item's bonus, amounts, expansion or
 * highlight. Expansion changes are reported through the onExpandedChanged callback given to the
 * constructor.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.orders.detail.AmountTitleView
import app.ui.binding.OrderPriceViewHolderBinding
import model.OrderPriceItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import my.delivery.R
import ru.mibetec.base.utils.getColor

internal class OrderPriceBinder(
  private val onExpandedChanged: (Boolean) -> Unit,
) : (AdapterDelegateViewBindingViewHolder<OrderPriceItem, OrderPriceViewHolderBinding>) -> Unit {
  override fun invoke(delegate: AdapterDelegateViewBindingViewHolder<OrderPriceItem, OrderPriceViewHolderBinding>) {
    // Set outside bind, so rebinding a row to another item does not attach the listener again.
    delegate.binding.container.setExpansionListener(ExpandableToggleListener(onExpandedChanged))

    delegate.bind {
      delegate.binding.paymentTitleView.text = delegate.item.paymentTitle
      delegate.binding.paymentView.text = delegate.item.payment

      // The plus sign and the bonus block are shown or hidden together; when hidden, their old
      // texts are left as they were.
      if (delegate.item.hasBonus) {
        delegate.binding.plusSignView.visibility = View.VISIBLE
        delegate.binding.bonusContainer.visibility = View.VISIBLE
        delegate.binding.bonusTitleView.text = delegate.item.bonusTitle
        delegate.binding.bonusView.text = delegate.item.bonusValue
      } else {
        delegate.binding.plusSignView.visibility = View.GONE
        delegate.binding.bonusContainer.visibility = View.GONE
      }

      // Clearing first is needed because rows are reused; otherwise amount rows would pile up on
      // each bind, and an empty amounts list leaves the container empty.
      delegate.binding.fullPaymentDetailsContainer.removeAllViews()
      // The guard is required because maxOf throws on an empty list.
      if (delegate.item.amounts.isNotEmpty()) {
        val views = delegate.item.amounts.map {
          AmountTitleView(delegate.context).apply {
            amount = it.amount
            title = it.title
          }
        }
        // Align all amount columns to the widest one.
        val maxWidth = views.maxOf { it.amountWidth }
        // For example, amount widths 40 and 64 both become 64, then each view is added at full
        // width.
        views.forEach {
          it.amountWidth = maxWidth
          delegate.binding.fullPaymentDetailsContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
      }

      // A row that cannot expand is always collapsed, and INVISIBLE keeps the arrow's space so the
      // layout does not shift.
      if (delegate.item.isExpandable) {
        delegate.binding.expandArrow.visibility = View.VISIBLE
        if (delegate.item.isExpanded) {
          delegate.binding.container.expand()
        } else {
          delegate.binding.container.collapse()
        }
      } else {
        delegate.binding.expandArrow.visibility = View.INVISIBLE
        delegate.binding.container.collapse()
      }

      // Both the activated state and the background follow isHighlighted; the null background
      // clears a highlight left by a previous item.
      delegate.binding.root.isActivated = delegate.item.isHighlighted
      delegate.binding.root.background = if (delegate.item.isHighlighted) {
        ColorDrawable(getColor(delegate.context, R.color.background_highlighted))
      } else {
        null
      }
    }
  }
}
