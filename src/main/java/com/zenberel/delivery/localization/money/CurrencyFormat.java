/*
 * Display patterns where argument 1 is the amount and argument 2 the symbol: SHORT gives "12,5 ₽",
 * SHORT_REVERSED gives "R$12.5", and MORE_FORMAT gives "12,5+ ₽".
 */
package com.zenberel.delivery.localization.money;

public enum CurrencyFormat {
    SHORT("%1$s %2$s"),
    SHORT_NO_SPACE("%1$s%2$s"),
    SHORT_REVERSED("%2$s%1$s"),
    MORE_FORMAT("%1$s+ %2$s"),
    MORE_FORMAT_REVERSED("%2$s%1$s+");

    private final String format;

    CurrencyFormat(String s) {
        format = s;
    }

    public String format(String amount, String symbol) {
        return String.format(format, amount, symbol);
    }
}
