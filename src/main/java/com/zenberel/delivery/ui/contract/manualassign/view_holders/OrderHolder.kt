/*
 * Builds an adapter delegate for OrderItem rows that shows the display id and address and passes a
 * tapped row's id to the callback.
 */
package com.zenberel.delivery.ui.contract.manualassign.view_holders

import app.ui.binding.ManualAssignItemOrderBinding
import items.OrderItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.bindText

fun orderAdapterDelegate(
    callback: (orderId: Long) -> Unit
) = newAdapterDelegate<OrderItem, ViewTypedAdapter, ManualAssignItemOrderBinding>(
    { inflater, parent -> ManualAssignItemOrderBinding.inflate(inflater, parent, false) }
) {
    // The listener is set once, but it reads item when the click happens rather than when the
    // listener is set.
    binding.root.setOnClickListener { callback.invoke(item.id) }
    bind {
        with(binding) {
            idView.bindText(item.displayId)
            addressView.text = item.address
        }
    }
}
