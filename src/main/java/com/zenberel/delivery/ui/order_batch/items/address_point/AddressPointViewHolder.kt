/*
 * Builds the list adapter delegate that inflates and binds address-point rows. The delegate claims
 * only items that are AddressPointViewItem. Each bind draws the numbered badge and colours the
 * address text from the item's values.
 */
package com.zenberel.delivery.ui.order_batch.items.address_point

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.graphics.drawable.GradientDrawable
import app.ui.binding.OrdersBatchAddressPointBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.viewHolderDpToPx

fun addressPointAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<AddressPointViewItem, ViewTypedAdapter, OrdersBatchAddressPointBinding>(
        { inflater, parent -> OrdersBatchAddressPointBinding.inflate(inflater, parent, false) },
        on = { item: ViewTypedAdapter, _: List<ViewTypedAdapter>, _: Int -> item is AddressPointViewItem },
    ) {
        bind {
            // A new oval is built on every bind. It has a 1 dp outline in the item colour,
            // converted to pixels for this device, and a background_front fill, so the badge shows
            // as a coloured ring.
            binding.index.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(viewHolderDpToPx(this@adapterDelegateViewBinding, 1), item.color)
                setColor(getColor(context, R.color.background_front))
            }
            binding.index.setTextColor(item.color)
            binding.index.text = item.visibleIndex.toString()

            binding.address.text = item.address
            // Dimmed items use text_secondary and the rest use text_primary. The colour is set on
            // every bind, so a reused view does not keep the previous row's colour.
            binding.address.setTextColor(getColor(context, if (item.isDimmed) R.color.text_secondary else R.color.text_primary))
        }
    }
}
