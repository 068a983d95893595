/*
 * Accepts an item only when it is an OrderPriceItem; the list and position are ignored.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import model.OrderPriceItem

internal object OrderPriceItemMatcher : (Any?, List<Any?>, Int) -> Boolean {
  override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
    return item is OrderPriceItem
  }
}
