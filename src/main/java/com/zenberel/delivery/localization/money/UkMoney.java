/*
 * Same shape for pounds and pennies at 100 pennies per pound. Both constructors pass the pair and
 * ratio to Money, and the overrides choose a period separator and the reversed short formats.
 */
package com.zenberel.delivery.localization.money;

public class UkMoney extends Money {

    private final static int pennyInPound = 100;

    public UkMoney(int units, int subUnits) {
        super(units, subUnits, Currency.POUND, Currency.PENNY, pennyInPound);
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
    
    public UkMoney(String value){
        super(value, Currency.POUND, Currency.PENNY, pennyInPound);
    }
    
}
