/*
 * Wraps one changed order in a list and hands it to saveOrders with the LOCAL origin, returning
 * that save's completion.
 */
package ru.mibetec.model.order

import io.reactivex.CompletableSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

// Saves a locally changed order
internal class NotifyOrderChanged(private val provider: OrderProvider) : (Order) -> CompletableSource {
  override fun invoke(it: Order): CompletableSource {
    return provider.saveOrders(listOf(it), OrderListItemChange.Origin.LOCAL)
  }
}
