/*
 * Builds the adapter delegate that draws an order row in the orders list from an OrderViewItem.
 * The click and long-click listeners are set once when a holder is created, while bind refills
 * every view each time a holder is reused. Payment rules become styled text through
 * highlightAmount, which puts the amount into a template and emphasizes it. The address rows are
 * rebuilt on each bind, and the background is chosen by history first, then by contract status.
 */
package com.zenberel.delivery.ui.orders.list.order

import addressview.CollapsedAddressView
import addressview.RegularAddressView
import addressview.SubwayAddressView
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.drawableRes
import app.ui.binding.OrderViewHolderBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.TypefaceSpan
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setTextOrInvisible
import ru.mibetec.base.utils.setVisibleOrGone

/**
 * Replaces every "{amount}" in the template with the amount, then colors and bolds the first match
 * of the amount text in the result. If that text is not found, the plain string comes back with no
 * spans. For example, "Hold {amount}" with "500" gives "Hold 500", with spans over indexes 5 to 8.
 */
private fun highlightAmount(context: Context, money: OrderViewItem.LabeledMoney): CharSequence {
    val amountValue = money.amount
    val resultValue = money.template.replace("{amount}", amountValue)
    return SpannableStringBuilder(resultValue).also {
        if (resultValue.contains(amountValue)) {
            val index = resultValue.indexOf(amountValue)
            val templateEnd = index + amountValue.length

            // The non-null assertion makes a null font result throw while the text is being built.
            val typeface = ResourcesCompat.getFont(context, R.font.ping_bold)!!
            val colorHighlighted = getColor(context, R.color.text_primary)

            // Both spans share one range with an exclusive end, so the color and the weight cover
            // exactly the amount characters.
            it.setSpan(ForegroundColorSpan(colorHighlighted), index, templateEnd, 0)
            it.setSpan(TypefaceSpan(typeface), index, templateEnd, 0)
        }
    }
}

/**
 * The Boolean from onOrderLongClicked goes back to the long-click listener, where true marks the
 * event as handled.
 */
fun orderDelegateAdapter(
    onOrderClicked: (String) -> Unit,
    onOrderLongClicked: (String) -> Boolean
): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<OrderViewItem, ViewTypedAdapter, OrderViewHolderBinding>(
        // A function which returns a view holder binding
        { inflater, parent -> OrderViewHolderBinding.inflate(inflater, parent, false) },
        // This instruction allows understanding which view holder to use for the item
        on = { item, _, _ ->
            item is OrderViewItem
        },
        // This block allows binding our view model to newly created view binding entity
        block = {
            binding.root.setOnClickListener {
                // The listeners read item when the click happens, so they report the id of
                // whichever item is bound at that moment.
                onOrderClicked(item.orderId)
            }
            binding.root.setOnLongClickListener {
                onOrderLongClicked(item.orderId)
            }
            bind {
                // The checked state is updated only in selection mode. Otherwise the checkbox is
                // hidden and keeps its old checked value.
                if (item.isSelectionModeEnabled) {
                    binding.selectedCheckbox.visibility = View.VISIBLE
                    binding.selectedCheckbox.isChecked = item.isSelected
                } else {
                    binding.selectedCheckbox.visibility = View.GONE
                }


                binding.earningsView.text = item.payment
                // Only the right-side drawable is set, and the zeros leave the other sides empty.
                // The timeView call below works the same way.
                binding.earningsView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    item.paymentMethod.drawableRes,
                    0
                )

                binding.summaryView.text = item.summary

                binding.orderIdView.text = item.orderIdLabel

                binding.transportTypeIconView.setImageResource(item.vehicleTag.drawableRes)

                binding.timeView.text = item.timeInterval
                binding.timeView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    item.orderAbandonStatus.drawableRes,
                    0
                )

                // A rule goes through highlightAmount only when it is present, and a null rule
                // stays null.
                binding.holdingView.setTextOrGone(item.holdingRules?.let { highlightAmount(context, it) })
                binding.buyoutView.setTextOrGone(item.buyoutRules?.let { highlightAmount(context, it) })
                binding.motoboxView.setTextOrGone(item.motoboxRules)
                // Empty and whitespace-only reasons are hidden, the same as null ones.
                if (item.denyReason.isNullOrBlank()) {
                    binding.denyReasonView.visibility = View.GONE
                } else {
                    binding.denyReasonView.visibility = View.VISIBLE
                    binding.denyReasonView.text = item.denyReason
                }
                binding.noteView.setTextOrInvisible(item.note)
                binding.houseToHouseView.setTextOrInvisible(item.houseToHouseMeetingsText)

                // Cleared first because a reused holder would otherwise keep the previous order's
                // address views and add the new ones after them.
                binding.addressesContainer.removeAllViews()
                item.addresses.forEach {
                    // The when covers every address kind. The collapsed item is a single object
                    // and carries no data.
                    val addressView = when (it) {
                        is OrderViewItem.AddressItem.Regular -> RegularAddressView(
                            context,
                            it.subwayColor,
                            it.index,
                            it.address,
                            it.distance
                        )
                        is OrderViewItem.AddressItem.Subway -> SubwayAddressView(
                            context,
                            it.color,
                            it.index,
                            it.text,
                            it.address,
                            it.distance
                        )
                        OrderViewItem.AddressItem.CollapsedAddressItem -> CollapsedAddressView(
                            context
                        )
                    }
                    // Each address view takes the full width of the container and wraps its own
                    // height.
                    binding.addressesContainer.addView(
                        addressView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.dimView.setVisibleOrGone(item.isDimmed)
                binding.root.isActivated = item.hasHistory

                // History is checked before contract status, so an order with both gets the
                // highlighted root color. Contract orders share the highlighted container drawable
                // but use the back color.
                if (item.hasHistory) {
                    binding.mainInfoContainer.setBackgroundResource(R.drawable.bg_order_list_order_view_holder_highlighted)
                    binding.root.setBackgroundColor(getColor(context, R.color.background_highlighted))
                } else if (item.isContractOrder) {
                    binding.mainInfoContainer.setBackgroundResource(R.drawable.bg_order_list_order_view_holder_highlighted)
                    binding.root.setBackgroundColor(getColor(context, R.color.background_back))
                } else {
                    binding.mainInfoContainer.setBackgroundResource(R.drawable.bg_order_list_order_view_holder)
                    binding.root.setBackgroundColor(getColor(context, R.color.background_front))
                }
            }
        }
    )
