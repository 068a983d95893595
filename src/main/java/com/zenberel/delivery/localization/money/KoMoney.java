/*
 * Money in KRW with 10 HVAN each. The short format puts the amount before the symbol with no
 * space, as in "5.3원", while the more-format puts the symbol first, as in "원5.3+".
 */
package com.zenberel.delivery.localization.money;

// Для корейского вона нет, там хван
public class KoMoney extends Money {
    private static final int hvanInKrw = 10;

    public KoMoney(int base, int bargain) {
        super(base, bargain, Currency.KRW, Currency.HVAN, hvanInKrw);
    }

    public KoMoney(String amount) {
        super(amount, Currency.KRW, Currency.HVAN, hvanInKrw);
    }

    @Override
    protected String getSeparator() {
        return ".";
    }

    @Override
    protected CurrencyFormat getShortCurrencyFormat() {
        return CurrencyFormat.SHORT_NO_SPACE;
    }

    @Override
    public CurrencyFormat getShortCurrencyMoreFormat() {
        return CurrencyFormat.MORE_FORMAT_REVERSED;
    }
}
