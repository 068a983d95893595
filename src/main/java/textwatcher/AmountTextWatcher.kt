package textwatcher

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Reads the money amount that the courier types and hands it to [onAmountChanged] after every
 * edit; empty or unreadable text is zero. A comma counts as the decimal separator too.
 */
class AmountTextWatcher(
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val onAmountChanged: (BigDecimal) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        onAmountChanged(parse(s?.toString().orEmpty()))
    }

    companion object {
        fun parse(text: String): BigDecimal {
            val number = text.filter { it.isDigit() || it == '.' || it == ',' }.replace(',', '.')
            val point = number.lastIndexOf('.')
            // Only the last separator is the decimal point; earlier ones group the thousands.
            val plain = if (point < 0) number else number.substring(0, point).replace(".", "") + number.substring(point)
            return plain.toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
    }
}
