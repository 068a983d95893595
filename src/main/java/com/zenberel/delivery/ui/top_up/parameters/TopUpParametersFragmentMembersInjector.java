/*
 * Sets the fragment's currencyFormatter field to the given CurrencyFormatUtils; it performs no
 * null check and returns nothing.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class TopUpParametersFragmentMembersInjector {
    public static void injectCurrencyFormatUtils(TopUpParametersFragment instance, CurrencyFormatUtils currencyFormatUtils) {
        instance.currencyFormatter = currencyFormatUtils;
    }
}
