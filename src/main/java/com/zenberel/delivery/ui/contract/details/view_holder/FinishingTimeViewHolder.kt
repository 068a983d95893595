/*
 * Creates an adapter delegate that shows a RouteFinishTimeItem by putting its routeFinishTime
 * value into one text view, with no click handling.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RouteFinishTimeViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import summary.RouteFinishTimeItem

fun finishingTimeAdapterDelegate() = adapterDelegateViewBinding<RouteFinishTimeItem, ViewTypedAdapter, RouteFinishTimeViewHolderBinding>(
    { inflater, parent ->
        RouteFinishTimeViewHolderBinding.inflate(inflater, parent, false)
    }
) {
    bind {
        binding.routeEndTimeTextView.text = item.routeFinishTime
    }
}
