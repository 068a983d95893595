/*
 * Represents dong amounts with the hao as sub-unit. Unlike the 100-based classes beside it, the
 * ratio both constructors pass to Money is 10, and the overrides pick a period separator and the
 * reversed formats.
 */
package com.zenberel.delivery.localization.money;

public class VnMoney extends Money {

    private final static int haoInDong = 10;

    public VnMoney(int units, int subUnits) {
        super(units, subUnits, Currency.VIETNAM_DONG, Currency.VIETNAM_HAO, haoInDong);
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

    public VnMoney(String s) {
        super(s, Currency.VIETNAM_DONG, Currency.VIETNAM_HAO, haoInDong);
    }
}
