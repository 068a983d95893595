/*
 * Money in YUAN with 10 TSIAO each, so the one-digit short string shows the whole minor part. For
 * example, new ChMoney("3.7") holds 3 and 7 and formats as "¥3.7", or as "¥3.7+" with the
 * more-format.
 */
package com.zenberel.delivery.localization.money;

// Для юаня копеек нет, там цзяо
public class ChMoney extends Money {
    private static final int tsiaoInYuan = 10;

    public ChMoney(int base, int bargain) {
        super(base, bargain, Currency.YUAN, Currency.TSIAO, tsiaoInYuan);
    }

    public ChMoney(String amount) {
        super(amount, Currency.YUAN, Currency.TSIAO, tsiaoInYuan);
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
