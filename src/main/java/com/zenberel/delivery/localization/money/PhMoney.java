/*
 * Money in PHILIPPINIAN_PESO with 100 PHILIPPINIAN_SENTIMO each, a dot separator and the symbol
 * first. A string such as "0.99" stores 0 and 99 and shows as "PHP0.9", since the short string
 * keeps one truncated digit.
 */
package com.zenberel.delivery.localization.money;

// Для филлипинского песо нет, там сентимо
public class PhMoney extends Money {
    private static final int sentimoInPeso = 100;

    public PhMoney(int base, int bargain) {
        super(base, bargain, Currency.PHILIPPINIAN_PESO, Currency.PHILIPPINIAN_SENTIMO, sentimoInPeso);
    }

    public PhMoney(String amount) {
        super(amount, Currency.PHILIPPINIAN_PESO, Currency.PHILIPPINIAN_SENTIMO, sentimoInPeso);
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
