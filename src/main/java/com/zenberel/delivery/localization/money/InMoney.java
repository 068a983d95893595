/*
 * Money in RUPEE with 100 PICE each, a dot separator and the symbol before the amount, so 99.90
 * formats as "₹99.9" and as "₹99.9+" with the more-format. Amounts with fewer than 10 minor units
 * show no fraction at all.
 */
package com.zenberel.delivery.localization.money;

// Для индийской рупии нет, там пайс
public class InMoney extends Money {
    private static final int piceInRupee = 100;

    public InMoney(int base, int bargain) {
        super(base, bargain, Currency.RUPEE, Currency.PICE, piceInRupee);
    }

    public InMoney(String amount) {
        super(amount, Currency.RUPEE, Currency.PICE, piceInRupee);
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
