/*
 * Actions a shown order popup can trigger, each returned as an RxJava Completable for the caller
 * to subscribe to.
 */
package order.popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import io.reactivex.Completable

interface OrderPopupActions {
    fun markPopupDisplayed(orderPopup: OrderPopup): Completable
    fun rejectOrder(orderPopup: OrderPopup): Completable
    fun takeOrder(orderPopup: OrderPopup): Completable
}
