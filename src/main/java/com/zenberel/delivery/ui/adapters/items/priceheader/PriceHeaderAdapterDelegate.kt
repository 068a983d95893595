/*
 * Builds the list adapter delegate that draws a PriceHeaderViewItem as a price card. The card
 * shows a payment row, an optional bonus row, an optional secondary description, an expandable
 * list of full payment lines and a full tariff details button. The two listeners are set once per
 * created holder and read the current item when they fire. bind reapplies all item state each time
 * a holder is reused. Expansion toggles are only passed to onExpandedChanged, and the shown state
 * comes back from isFullPaymentSectionExpanded on the next bind.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import com.zenberel.delivery.ui.orders.detail.AmountTitleView
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import app.ui.binding.OrderPriceViewHolderBinding
import kotlin.math.max
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal fun priceHeaderAdapterDelegate(
    onExpandedChanged: (Boolean) -> Unit,
    onFullDetailsPressed: (FullTariffDetails) -> Unit = {}
): AdapterDelegate<List<ViewTypedAdapter>> = newAdapterDelegate<PriceHeaderViewItem, ViewTypedAdapter, OrderPriceViewHolderBinding>(
    { inflater, parent -> OrderPriceViewHolderBinding.inflate(inflater, parent, false) }
) {
    // Only reports the toggle upward and changes no item, so the caller must rebuild items for the
    // new state to survive the next bind.
    binding.container.setExpansionListener { expanded ->
        onExpandedChanged(expanded)
    }
    binding.fullDetailsButton.setOnClickListener {
        // Throws IllegalStateException if fullTariffDetails is null when tapped; bind hides this
        // button in exactly that case.
        onFullDetailsPressed(item.fullTariffDetails ?: error("should not be accessed with nullified details"))
    }

    bind {
        binding.paymentTitleView.setTextOrGone(item.summary.title)
        binding.paymentView.text = item.summary.value

        binding.bonusTitleView.setTextOrGone(item.bonus?.title)
        // With no bonus this sets null text, but bonusContainer is hidden just below in that case.
        binding.bonusView.text = item.bonus?.value

        binding.plusSignView.setVisibleOrGone(item.hasBonus)
        binding.bonusContainer.setVisibleOrGone(item.hasBonus)

        binding.fullDetailsButton.setVisibleOrGone(item.hasFullTariffDetails)

        binding
            .secondaryDescriptionView.setTextOrGone(item.secondaryDescriptionText)

        // A reused holder still has rows from its previous item, so they are cleared first or
        // lines would pile up on every rebind.
        binding.fullPaymentDetailsContainer.removeAllViews()
        if (item.fullPaymentSectionLines.isNotEmpty()) {
            // Only built for a non-empty list, because the fold below seeds itself from element 0.
            val amountTitleViews = item.fullPaymentSectionLines.map { line ->
                AmountTitleView(context).also {
                    it.amount = line.amount
                    it.title = line.title
                    it.isActivated = item.isSomethingChanged
                }
            }
            // Align the amount column of all lines to the widest one
            val maxWidth = amountTitleViews.fold(amountTitleViews[0].amountWidth) { a, b ->
                max(
                    a,
                    b.amountWidth
                )
            }
            // Example: amount widths 40, 72 and 55 fold to 72, so every line gets a 72-wide amount
            // column before being added at full width.
            amountTitleViews.forEach {
                it.amountWidth = maxWidth
                binding.fullPaymentDetailsContainer.addView(
                    it,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Without lines there is nothing to expand, so the arrow is INVISIBLE (keeping its space)
        // and the container collapses whatever isFullPaymentSectionExpanded says.
        if (item.hasFullPaymentSection) {
            binding.expandArrow.visibility = View.VISIBLE
            if (item.isFullPaymentSectionExpanded) {
                binding.container.expand()
            } else {
                binding.container.collapse()
            }
        } else {
            binding.expandArrow.visibility = View.INVISIBLE
            binding.container.collapse()
        }
        binding.root.isActivated = item.isSomethingChanged
        // A changed item gets the highlight colour; otherwise item.background is used as a colour
        // int, so the 0 set by the Order constructor gives a fully transparent background.
        if (item.isSomethingChanged) {
            binding.root.background =
                ColorDrawable(context.getColorCompat(R.color.background_highlighted))
        } else {
            binding.root.background =
                ColorDrawable(item.background)
        }
    }
}
