/*
 * Money in REAL with 100 CENTAVO each, a dot separator and the symbol before the amount. For
 * example, new BrMoney("12.50") stores 12 and 50, formats as "R$12.5", and its more-format gives
 * "R$12.5+".
 */
package com.zenberel.delivery.localization.money;

// Для бразильского реала копейки нет, там центавы
public class BrMoney extends Money {
    private static final int centavosInReal = 100;

    public BrMoney(int base, int bargain) {
        super(base, bargain, Currency.REAL, Currency.CENTAVO, centavosInReal);
    }

    public BrMoney(String amount) {
        super(amount, Currency.REAL, Currency.CENTAVO, centavosInReal);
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
