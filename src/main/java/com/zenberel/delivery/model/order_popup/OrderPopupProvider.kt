/*
 * Routes each popup operation to a collaborator by popup type: ON_DEMAND goes to the on-demand
 * provider, and both urgent types go to the urgent order actions. Order details come from the
 * order repository or the batch repository, depending on orderListItemType. Popups themselves are
 * built from a push notification type and its extras. Only dismiss sets a scheduler (network); the
 * other operations keep whatever scheduling their collaborator returns.
 */
package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderContract
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.model.urgent_popup.local.UrgentOrderPopup
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import io.reactivex.Completable
import io.reactivex.Single
import order.popup.OrderPopupActions
import schedulers.Schedulers
import elmerel.ElmeRelStatus
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

class OrderPopupProvider(
        private val urgentOrderPopupProvider: OrderPopupActions,
        private val onDemandPopupProvider: OnDemandPopupProviderContract,
        private val orderProvider: OrderRepository,
        private val orderBatchProvider: OrderBatchProviderContract
) : OrderPopupSource {

    /**
     * Records that the popup was displayed with the provider that owns its type.
     */
    override fun show(orderPopup: OrderPopup): Completable =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.markPopupDisplayed(orderPopup)
                OrderPopupType.URGENT_TAKE, OrderPopupType.URGENT_ACCEPT -> urgentOrderPopupProvider.markPopupDisplayed(orderPopup)
            }

    /**
     * Urgent popups have nothing to expire, so they complete at once; subscribeOn is applied to
     * the whole when result, so both branches run on the network scheduler.
     */
    override fun dismiss(orderPopup: OrderPopup): Completable =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.markPopupExpired(orderPopup)
                OrderPopupType.URGENT_TAKE, OrderPopupType.URGENT_ACCEPT -> Completable.complete()
            }.subscribeOn(Schedulers.network)

    override fun getEjectionBanStatus(orderPopup: OrderPopup): Single<ElmeRelStatus> =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.rejectPopup(orderPopup)
                // The urgent rejection returns no ban status, so completion becomes
                // ElmeRelStatus(false). Any error is replaced with the same value, so the caller
                // gets the same status whether the rejection succeeded or failed.
                OrderPopupType.URGENT_TAKE, OrderPopupType.URGENT_ACCEPT -> urgentOrderPopupProvider.rejectOrder(orderPopup).toSingleDefault(ElmeRelStatus(false))
                        .onErrorReturnItem(ElmeRelStatus(false))
            }

    /**
     * Closing means accepting an on-demand popup or taking an urgent order; both urgent types call
     * takeOrder.
     */
    override fun close(orderPopup: OrderPopup): Completable =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.acceptPopup(orderPopup)
                OrderPopupType.URGENT_TAKE, OrderPopupType.URGENT_ACCEPT -> urgentOrderPopupProvider.takeOrder(orderPopup)
            }

    override fun loadOrderListItem(orderPopup: OrderPopup): Single<OrderListItem> =
            when (orderPopup.orderListItemType) {
                OrderListItemType.ORDER ->
                    orderProvider.loadOrderForPopup(orderPopup.orderListItemId, orderPopup.shouldHideDropOffAddressed).map { it as OrderListItem }
                OrderListItemType.BATCH ->
                    orderBatchProvider.loadBatchForPopup(orderPopup.orderListItemId.toLong(), orderPopup.shouldHideDropOffAddressed).map { it as OrderListItem }
            }

    /**
     * For example, SUITABLE_ORDER_POPUP yields an UrgentOrderPopup, and the two on-demand types
     * differ only in ORDER versus BATCH. Any other notification type throws IllegalStateException,
     * so callers must pass only these three.
     */
    override fun createPopup(type: NotificationType, extras: Map<String, String>): OrderPopup =
            when (type) {
                NotificationType.SUITABLE_ORDER_POPUP -> UrgentOrderPopup(extras)
                NotificationType.COURIER_ON_DEMAND_ORDER_POPUP -> OnDemandPopup(OrderListItemType.ORDER, extras)
                NotificationType.COURIER_ON_DEMAND_ORDER_BATCH_POPUP -> OnDemandPopup(OrderListItemType.BATCH, extras)
                else -> throw IllegalStateException("Invalid notificaiton type: $type")
            }
}
