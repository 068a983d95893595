/*
 * Clears the active list's stored records through the resource's shared store when it is invoked.
 */
package ru.mibetec.model.order_list.local

import ru.mibetec.model.order_list.storage.OrderListItemRecord

internal class ActiveItemsListResetAction(
    private val resource: ActiveItemsListNetworkResource
) : () -> Unit {

    override fun invoke() {
        resource.orderListItemStorage.clearItems(OrderListItemRecord.ListType.ACTIVE_ITEMS)
    }
}
