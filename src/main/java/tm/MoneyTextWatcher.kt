package tm

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Watches a money amount field: the typed digits are shown grouped the way [formatter] writes
 * amounts, and every change reports the amount, or null while the field holds no number.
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
        val digits = s.filter { it.isDigit() }.toString()
        val amount = digits.toBigDecimalOrNull()
        val text = amount?.let { formatter.formatAmount(it) } ?: ""
        if (text != s.toString()) {
            selfChange = true
            s.replace(0, s.length, text)
            selfChange = false
        }
        onAmountChanged(amount)
    }
}
