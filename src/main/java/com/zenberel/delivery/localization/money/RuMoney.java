/*
 * Money in RUBLE with 100 KOPECK each; it is the one subclass here with a comma separator and the
 * amount-first format with a space, so 250.70 shows as "250,7 ₽", or as "250,7+ ₽" with the
 * more-format.
 */
package com.zenberel.delivery.localization.money;

public class RuMoney extends Money {

    private static final int kopeckInRuble = 100;

    public RuMoney(int base, int bargain) {
        super(base, bargain, Currency.RUBLE, Currency.KOPECK, kopeckInRuble);
    }

    public RuMoney(String amount) {
        super(amount, Currency.RUBLE, Currency.KOPECK, kopeckInRuble);
    }

    @Override
    protected String getSeparator() {
        return ",";
    }

    @Override
    protected CurrencyFormat getShortCurrencyFormat() {
        return CurrencyFormat.SHORT;
    }

    @Override
    public CurrencyFormat getShortCurrencyMoreFormat() {
        return CurrencyFormat.MORE_FORMAT;
    }
}
