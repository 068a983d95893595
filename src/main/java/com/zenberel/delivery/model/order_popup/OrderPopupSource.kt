/*
 * Operations on an order popup: build it from a notification, mark it shown, load its order or
 * batch, accept it through close, reject it through getEjectionBanStatus, or dismiss it.
 */
package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import io.reactivex.Completable
import io.reactivex.Single
import elmerel.ElmeRelStatus
import ru.mibetec.model.shared.order_list.OrderListItem

interface OrderPopupSource {
    fun show(orderPopup: OrderPopup): Completable
    fun dismiss(orderPopup: OrderPopup): Completable
    fun getEjectionBanStatus(orderPopup: OrderPopup): Single<ElmeRelStatus>
    fun close(orderPopup: OrderPopup): Completable
    fun loadOrderListItem(orderPopup: OrderPopup): Single<OrderListItem>
    fun createPopup(type: NotificationType, extras: Map<String, String>): OrderPopup
}
