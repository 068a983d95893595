/*
 * Builds the list delegate for one address row in the order batch details. A tap on the row
 * reports item.addressId. Each bind fills the time, buyout, taking and title text, then styles the
 * row from two flags. isDimmed switches the text color of time, buyout and taking between
 * secondary and primary, and the title color is never changed here. hasHistory picks the
 * highlighted background.
 */
package com.zenberel.delivery.ui.order_batch.items.address

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrdersBatchDetailsAddressBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setTextOrHide

/**
 * Adapter delegate that binds AddressViewItem to its view binding
 */
fun addressAdapterDelegate(
    onAddressClicked: (String) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<AddressViewItem, ViewTypedAdapter, OrdersBatchDetailsAddressBinding>(
        viewBinding = { inflater, parent ->
            OrdersBatchDetailsAddressBinding.inflate(inflater, parent, false)
        },
        block = {
            binding.root.setOnClickListener {
                onAddressClicked(item.addressId)
            }

            bind {
                binding.timeView.text = item.time
                binding.buyoutView.setTextOrHide(item.buyout)
                binding.takingView.setTextOrHide(item.taking)
                binding.orderTitleView.text = item.orderTitle

                // The color is resolved once per bind and reused for the three views. Both
                // branches set it explicitly, so a recycled holder never keeps an earlier item's
                // color.
                val textColor = context.getColorCompat(
                    if (item.isDimmed) {
                        R.color.text_secondary
                    } else {
                        R.color.text_primary
                    }
                )
                binding.timeView.setTextColor(textColor)
                binding.buyoutView.setTextColor(textColor)
                binding.takingView.setTextColor(textColor)
                // Both cases set a background, so a reused holder drops the highlight left by an
                // earlier item that had history.
                binding.root.setBackgroundResource(
                    if (item.hasHistory) {
                        R.drawable.bg_order_batch_details_address_view_holder_highlighted
                    } else {
                        R.drawable.bg_order_batch_details_address_view_holder
                    }
                )
            }
        }
    )
}
