package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.orders.detail.AmountTitleView
import app.ui.binding.OrderPriceViewHolderBinding
import model.OrderPriceItem
import my.delivery.R
import ru.mibetec.base.utils.getColor

internal class OrderPriceBinder(
  private val onExpandedChanged: (Boolean) -> Unit,
) : (yb.a_2<OrderPriceItem, OrderPriceViewHolderBinding>) -> Unit {
  override fun invoke(delegate: yb.a_2<OrderPriceItem, OrderPriceViewHolderBinding>) {
    delegate.b().container.setExpansionListener(ExpandableToggleListener(onExpandedChanged))

    delegate.a {
      delegate.b().paymentTitleView.text = delegate.d().paymentTitle
      delegate.b().paymentView.text = delegate.d().payment

      if (delegate.d().hasBonus) {
        delegate.b().plusSignView.visibility = View.VISIBLE
        delegate.b().bonusContainer.visibility = View.VISIBLE
        delegate.b().bonusTitleView.text = delegate.d().bonusTitle
        delegate.b().bonusView.text = delegate.d().bonusValue
      } else {
        // Both the plus sign and the bonus block are hidden together, so no dangling sign is
        // shown.
        delegate.b().plusSignView.visibility = View.GONE
        delegate.b().bonusContainer.visibility = View.GONE
      }

      // Cleared first so repeated binds do not stack rows from earlier data.
      delegate.b().fullPaymentDetailsContainer.removeAllViews()
      // maxOf throws on an empty list, so the rows are only built when there are amounts.
      if (delegate.d().amounts.isNotEmpty()) {
        val views = delegate.d().amounts.map {
          AmountTitleView(delegate.c()).apply {
            setAmount(it.amount)
            setTitle(it.title)
          }
        }
        // Align all amount columns to the widest one.
        val maxWidth = views.maxOf { it.amountWidth }
        // E.g. widths 40, 64 and 52 all become 64, and each row fills the container width.
        views.forEach {
          it.amountWidth = maxWidth
          delegate.b().fullPaymentDetailsContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
      }

      if (delegate.d().isExpandable) {
        delegate.b().expandArrow.visibility = View.VISIBLE
        if (delegate.d().isExpanded) {
          delegate.b().container.expand()
        } else {
          delegate.b().container.collapse()
        }
      } else {
        // INVISIBLE keeps the arrow's space, so the layout does not shift; such items always stay
        // collapsed.
        delegate.b().expandArrow.visibility = View.INVISIBLE
        delegate.b().container.collapse()
      }

      delegate.b().root.isActivated = delegate.d().isHighlighted
      // Null clears any highlight set by an earlier bind of this view.
      delegate.b().root.background = if (delegate.d().isHighlighted) {
        ColorDrawable(getColor(delegate.c(), R.color.background_highlighted))
      } else {
        null
      }
    }
  }
}
