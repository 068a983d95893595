/*
 * Builds the list delegate for a PaymentItem row, filling a payment block, arrival texts and a
 * rating-change block from the item on every bind. Visibility is recomputed from the item each
 * time, so a recycled holder never keeps a previous item's state.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import app.ui.binding.OrderPopupPaymentBinding
import app.list.items.PaymentItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setVisibleOrGone

fun paymentAdapterDelegate() =
    adapterDelegateViewBinding<PaymentItem, ViewTypedAdapter, OrderPopupPaymentBinding>(
        { inflater, parent -> OrderPopupPaymentBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            val amountItem = item.moneyAmountSpec ?: item.bonusAmountSpec
            if (amountItem != null) {
                binding.paymentTitleView.text = amountItem.title
                binding.paymentValueView.text = amountItem.value
            }

            // The bonus gets its own row only when a money amount takes the main one
            val bonusItem = item.moneyAmountSpec?.let { item.bonusAmountSpec }
            // Null clears the bonus row, so a recycled holder shows no stale bonus.
            binding.bonusTitleView.text = bonusItem?.title
            binding.bonusValueView.text = bonusItem?.value

            binding.paymentContainer.setVisibleOrGone(
                item.moneyAmountSpec != null || item.bonusAmountSpec != null
            )

            // The plus sign appears only when both amounts are shown, money in the main row and
            // bonus in its own.
            binding.plusSignView.setVisibleOrGone(
                item.moneyAmountSpec != null && item.bonusAmountSpec != null
            )

            binding.timeToArriveView.setTextOrGone(item.timeToArriveText)
            binding.timeToArriveCommentView.setTextOrGone(item.timeToArriveComment)

            // The text is set even when null, and the whole container then hides.
            with(binding.acceptRatingChangeView) {
                text = item.acceptRatingDiff
                binding.acceptRatingContainer.setVisibleOrGone(item.acceptRatingDiff != null)
            }
        }
    }
