/*
 * Money in PESO with 100 CENTAVO each. It shares CENTAVO with BrMoney, but isSameCurrency also
 * compares the base unit, so adding one to the other throws. Amounts format as in "$7.5".
 */
package com.zenberel.delivery.localization.money;

// Для мексиканского песо нет, там сентаво
public class MxMoney extends Money {
    private static final int centavoInPeso = 100;

    public MxMoney(int base, int bargain) {
        super(base, bargain, Currency.PESO, Currency.CENTAVO, centavoInPeso);
    }

    public MxMoney(String amount) {
        super(amount, Currency.PESO, Currency.CENTAVO, centavoInPeso);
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
