package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import mj.a_2
import mj.t_2
import elmerel.ElmeRelStatus
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * Operations on order popups. createPopup builds a popup from push notification extras, and the
 * other methods act on an existing popup.
 */
interface OrderPopupSource {
    fun show(orderPopup: OrderPopup): a_2
    fun dismiss(orderPopup: OrderPopup): a_2
    fun getEjectionBanStatus(orderPopup: OrderPopup): t_2<ElmeRelStatus>
    fun close(orderPopup: OrderPopup): a_2
    fun loadOrderListItem(orderPopup: OrderPopup): t_2<OrderListItem>
    fun createPopup(type: NotificationType, extras: Map<String, String>): OrderPopup
}
