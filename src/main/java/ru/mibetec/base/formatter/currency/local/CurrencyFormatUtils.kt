package ru.mibetec.base.formatter.currency.local

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats money amounts for display in the country's [locale]: with the currency sign ([format]) or as a plain
 * number ([formatAmount]). Whole amounts are shown without fraction digits, others with two.
 */
class CurrencyFormatUtils @JvmOverloads constructor(
    val locale: Locale,
    private val currency: Currency? = runCatching { Currency.getInstance(locale) }.getOrNull()
) {

    private fun fractionDigits(amount: BigDecimal): Int =
        if (amount.stripTrailingZeros().scale() <= 0) 0 else 2

    /** The amount with the currency sign, e.g. "RM 1,250" or "RM 12.50". */
    fun format(amount: BigDecimal): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        currency?.let { format.currency = it }
        val digits = fractionDigits(amount)
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(amount)
    }

    fun formatMoney(amount: BigDecimal): String = format(amount)

    fun formatCurrency(amount: BigDecimal): String = format(amount)

    fun formatPaymentAmount(amount: BigDecimal): String = format(amount)

    /** The amount as a number without the currency sign, e.g. "1,250" or "12.50". */
    fun formatAmount(amount: BigDecimal): String {
        val format = NumberFormat.getNumberInstance(locale) as DecimalFormat
        val digits = fractionDigits(amount)
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(amount)
    }

    /** [formatAmount] of a number given as text; text that is no number is returned as it is. */
    fun formatAmountString(amount: String): String =
        amount.toBigDecimalOrNull()?.let { formatAmount(it) } ?: amount

    fun formatNumber(amount: BigDecimal): String = formatAmount(amount)

    /** The [locale]'s decimal and grouping separators, for number formats of the callers' own. */
    val decimalSeparator: Char get() = DecimalFormatSymbols.getInstance(locale).decimalSeparator
    val groupingSeparator: Char get() = DecimalFormatSymbols.getInstance(locale).groupingSeparator
}
