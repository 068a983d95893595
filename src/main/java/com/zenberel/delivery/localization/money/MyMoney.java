/*
 * Money in RINGGIT with 100 SEN each, a dot separator and the symbol first. For example, new
 * MyMoney(-3, -40) has a negative total, so its short string is "-3.4" and it formats as "RM-3.4".
 */
package com.zenberel.delivery.localization.money;

public class MyMoney extends Money {
    private static final int senInRinggit = 100;

    public MyMoney(int base, int bargain) {
        super(base, bargain, Currency.RINGGIT, Currency.SEN, senInRinggit);
    }

    public MyMoney(String amount) {
        super(amount, Currency.RINGGIT, Currency.SEN, senInRinggit);
    }

    @Override
    protected String getSeparator() {
        return ".";
    }

    @Override
    protected CurrencyFormat getShortCurrencyFormat() {
        return CurrencyFormat.SHORT_REVERSED;
    }

    @Override
    public CurrencyFormat getShortCurrencyMoreFormat() {
        return CurrencyFormat.MORE_FORMAT_REVERSED;
    }
}
