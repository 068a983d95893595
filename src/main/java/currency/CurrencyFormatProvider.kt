package currency

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Hands the screens the money formatter of the current country: the graph builds one per component, so a
 * country change brings a new formatter.
 */
class CurrencyFormatProvider(val formatUtils: CurrencyFormatUtils) {

    fun currencyFormatter(): CurrencyFormatUtils = formatUtils

    fun currencyFormat(): CurrencyFormatUtils = formatUtils
}
