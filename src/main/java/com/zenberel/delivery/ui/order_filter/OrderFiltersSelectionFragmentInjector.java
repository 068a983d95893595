/*
 * Static setter that writes a CurrencyFormatUtils into the fragment's currencyFormatter field; a
 * null value is stored as given.
 */
package com.zenberel.delivery.ui.order_filter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class OrderFiltersSelectionFragmentInjector {
    public static void injectCurrencyFormatUtils(OrderFiltersSelectionFragment targetInstance,
            CurrencyFormatUtils value) {
        targetInstance.currencyFormatter = value;
    }

}
