/*
 * Writes a CurrencyFormatUtils instance directly into the form fragment's currencyFormatUtils
 * field, so that field cannot be private.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class GoodsAndServicesTaxFormFragmentMembersInjector {
  public static void injectCurrencyFormatUtils(GoodsAndServicesTaxFormFragment instance,
      CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatUtils = currencyFormatUtils;
  }
}
