package textwatcher

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal
import java.math.RoundingMode
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Watches a money amount field: the typed digits are shown grouped the way [formatter] writes
 * amounts, with the decimal part typed after the locale's separator, and every change reports the
 * amount, or null while the field holds no number.
 */
class MoneyTextWatcher(
    private val formatter: CurrencyFormatUtils,
    private val onAmountChanged: (BigDecimal?) -> Unit
) : TextWatcher {

    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        val typed = s.toString()
        val separator = formatter.decimalSeparator
        // The decimal part stays as it is typed (two digits at most): "18." and "18.7" on the way to "18.75".
        val decimals = if (separator in typed) typed.substringAfter(separator).filter { it.isDigit() }.take(2) else null
        val digits = typed.substringBefore(separator).filter { it.isDigit() } + decimals?.let { ".$it" }.orEmpty()
        val amount = digits.toBigDecimalOrNull()
        val text = amount?.let { formatter.formatAmount(it.setScale(0, RoundingMode.DOWN)) + decimals?.let { d -> "$separator$d" }.orEmpty() } ?: ""
        if (text != s.toString()) {
            selfChange = true
            s.replace(0, s.length, text)
            selfChange = false
        }
        onAmountChanged(amount)
    }
}
