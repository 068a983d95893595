/*
 * Represents lira amounts at 100 kurush per lira. Both constructors pass the currency pair and
 * that ratio to the Money base, and the overrides supply a period separator and the reversed short
 * formats.
 */
package com.zenberel.delivery.localization.money;

public class TrMoney extends Money {
    
    private final static int kurushInLira = 100;
    
    public TrMoney(int units, int subUnits) {
        super(units, subUnits, Currency.LIRA, Currency.KURUSH, kurushInLira);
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

    public TrMoney(String s) {
        super(s, Currency.LIRA, Currency.KURUSH, kurushInLira);
    }
}
