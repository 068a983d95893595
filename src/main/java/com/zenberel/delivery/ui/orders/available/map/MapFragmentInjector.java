/*
 * Sets two dependencies on an AvailableOrdersMapFragment by writing straight into its fields,
 * which therefore cannot be private to the fragment.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.ui.orders.OrderActionsPresenter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class MapFragmentInjector {
  /**
   * Stores whatever is passed, null included; no check is made here.
   */
  public static void injectCurrencyFormatter(AvailableOrdersMapFragment instance,
      CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatUtils = currencyFormatUtils;
  }

  public static void injectOrderExecutionManager(AvailableOrdersMapFragment instance,
      OrderActionsPresenter orderExecutionManager) {
    instance.orderExecutionManager = orderExecutionManager;
  }
}
