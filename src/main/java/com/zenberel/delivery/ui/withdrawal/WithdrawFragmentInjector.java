/*
 * Assigns the given CurrencyFormatUtils directly to the currencyFormatUtils field of a
 * WithdrawFragment instance.
 */
package com.zenberel.delivery.ui.withdrawal;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class WithdrawFragmentInjector {
  public static void injectCurrencyFormatUtils(WithdrawFragment instance,
      CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatUtils = currencyFormatUtils;
  }
}
