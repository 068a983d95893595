/*
 * Money in INDONESIA_RUPEE with 100 PICE each, a dot separator and the symbol first. For example,
 * new IdMoney("1500.25") stores 1500 and 25, and the one-digit short string truncates 25 to 2,
 * giving "Rp1500.2".
 */
package com.zenberel.delivery.localization.money;

// Для индонезийской рупии нет, там пайс
public class IdMoney extends Money {
    private static final int piceInRupee = 100;

    public IdMoney(int base, int bargain) {
        super(base, bargain, Currency.INDONESIA_RUPEE, Currency.PICE, piceInRupee);
    }

    public IdMoney(String amount) {
        super(amount, Currency.INDONESIA_RUPEE, Currency.PICE, piceInRupee);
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
