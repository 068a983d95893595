/*
 * Builds an adapter delegate that binds an OnlineTimeItem to the rules row. The interval and slot
 * duration are always written, while the online-time block appears only when the item carries one.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.View
import app.ui.binding.RouteRulesViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import summary.OnlineTimeItem

fun rulesAdapterDelegate() = adapterDelegateViewBinding<OnlineTimeItem, ViewTypedAdapter, RouteRulesViewHolderBinding>(
    { layoutInflater, root -> RouteRulesViewHolderBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.timeIntervalView.text = item.interval
        binding.slotDurationView.text = item.duration

        // The else branch hides the block again, so a recycled row never shows a previous item's
        // online time.
        item.onlineTime?.let { onlineTime ->
            binding.onlineTimeContainer.visibility = View.VISIBLE
            binding.onlineTimeTitleView.text = onlineTime.title
            binding.onlineTimeValueView.text = onlineTime.value
        } ?: run {
            binding.onlineTimeContainer.visibility = View.GONE
        }
    }
}
