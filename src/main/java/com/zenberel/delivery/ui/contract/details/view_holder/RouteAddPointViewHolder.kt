/*
 * Builds an adapter delegate for the add-point row that shows a TitleItem's title and sends clicks
 * on its container to onAddPointClick.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteAddPointBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import summary.TitleItem

fun routeAddPointAdapterDelegate(
    onAddPointClick: () -> Unit
) = newAdapterDelegate<TitleItem, ViewTypedAdapter, RouteAddPointBinding>(
    { inflater, parent ->
        RouteAddPointBinding
            .inflate(inflater, parent, false)
    }
) {
    // Placed outside bind and uses no item data, so it is not reapplied with each item.
    binding.addPointContainer.setOnClickListener(RouteAddPointClickListener(onAddPointClick))
    bind {
        binding.addPointTitleView.text = item.title
    }
}
