/*
 * Stores an OrderRepository into an OrderDetailsTabFragment's orderProvider field, with no null
 * check.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.OrderRepository;

public final class OrderDetailsTabFragmentInjector {
  public static void setOrderProvider(OrderDetailsTabFragment instance, OrderRepository orderProvider) {
    instance.orderProvider = orderProvider;
  }
}
