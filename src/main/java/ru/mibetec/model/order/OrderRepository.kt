/*
 * Declares order access as RxJava types: cached reads and per-order streams, saves that broadcast
 * each change with its origin, and server calls for confirming changes, arrival and marking orders
 * viewed.
 */
package ru.mibetec.model.order

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import ru.mibetec.model.order.local.ArrivalStatus
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

interface OrderRepository {
  fun getOrderDataObservable(orderId: String): Observable<Order>
  fun resetCache(): Completable
  fun getOrder(id: String): Single<Order>
  fun observeChanges(): Observable<OrderListItemChange>
  /**
   * Each saved order is emitted through observeChanges with this origin, letting observers tell
   * local edits from details updates.
   */
  fun saveOrders(orders: List<Order>, changeOrigin: OrderListItemChange.Origin): Completable
  fun fetchOrdersByIdsAsync(ids: List<String>): Single<List<Order>>
  fun updateOrder(orderId: String): Single<Order>
  fun confirmChanges(order: Order): Completable
  fun arrive(orderId: String, pointId: String, location: Location): Single<Pair<Order, ArrivalStatus>>

  fun getOrderUpdateStateObservable(orderId: String): Observable<OrderUpdateState>

  /**
   * Loads the order straight from the api, bypassing the cached resource
   */
  fun loadOrderForPopup(id: String, shouldHideDropOffAddressed: Boolean): Single<Order>
  fun markOrderViewed(orderId: String): Completable

  /**
   * In OrderProvider these fields are copied one to one from a resource snapshot's state.
   */
  data class OrderUpdateState(
    val lastSuccessfulUpdate: DateTime?,
    val lastError: Throwable?,
    val isUpdating: Boolean
  )
}
