/*
 * Fills a server text template by replacing each parameter's placeholder with that parameter's
 * display form. format walks the parameters in order, and formatValue picks a formatter by the
 * kind of value. Numbers and points go through a locale number format capped at two fraction
 * digits.
 */
package templates

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import org.joda.time.Duration
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.ApiTemplateParam

/**
 * Fills in a server text template: each "{key}" of [ApiTemplate.template] (case ignored) becomes its parameter's
 * value formatted for display (money with the currency sign, dates by [DateFormatterContract], ...).
 * A key without a parameter stays as it is.
 */
class ApiTemplateFormatter @JvmOverloads constructor(
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatterContract,
    private val locale: Locale = Locale.getDefault()
) {

    @JvmOverloads
    fun format(
        template: ApiTemplate,
        dateFormat: DateFormatter.Format = DateFormatter.Format.DATE_TIME_SMART,
        intervalFormat: DateFormatter.IntervalFormat = DateFormatter.IntervalFormat.SHORT
    ): String {
        var result = template.template
        // Replacement ignores case and covers every occurrence, so key "amount" also fills
        // "{AMOUNT}". For example, a Number 1234.5 with a US English locale turns "Earn {AMOUNT}"
        // into "Earn 1,234.5".
        template.keyValues.forEach { param ->
            result = result.replace("{${param.key}}", formatValue(param.value, dateFormat, intervalFormat), ignoreCase = true)
        }
        return result
    }

    private fun formatValue(
        value: ApiTemplateParam.Value,
        dateFormat: DateFormatter.Format,
        intervalFormat: DateFormatter.IntervalFormat
    ): String = when (value) {
        is ApiTemplateParam.Value.Text -> value.string
        is ApiTemplateParam.Value.Number -> formatNumber(value.number)
        is ApiTemplateParam.Value.Points -> formatNumber(value.amount)
        is ApiTemplateParam.Value.Money -> currencyFormatUtils.format(value.money)
        is ApiTemplateParam.Value.DurationString ->
            dateFormatter.format(DateFormatter.DurationFormat.MEDIUM, value.period.toStandardDuration())
        is ApiTemplateParam.Value.DateTimePrecise -> dateFormatter.format(dateFormat, value.dateTime)
        is ApiTemplateParam.Value.DateTimeInterval -> dateFormatter.formatInterval(intervalFormat, value.from, value.to)
    }

    /**
     * The format groups digits the locale's way and keeps at most two fraction digits with its
     * default half-even rounding, so 2.345 prints as "2.34" and 2.355 as "2.36".
     */
    private fun formatNumber(number: BigDecimal): String =
        NumberFormat.getNumberInstance(locale).apply { maximumFractionDigits = 2 }.format(number)
}
