/*
 * Renders a timeslot payment as display text, choosing by subtype: fixed-plus-per-minute tariff,
 * approximate total with optional prefix, or final amount.
 */
package timeslot.payment.format

import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.nullIfZero

fun TimeslotDetails.Payment.format(currencyFormatUtils: CurrencyFormatUtils, strings: Strings): String? {
    return when (this) {
        is TimeslotDetails.Payment.FixWithPerMinute -> {
            // Each part is kept only when nullIfZero yields a value; the per-minute part is then
            // wrapped in the per-minute string format.
            val parts = listOfNotNull(
                amount.nullIfZero()?.let { currencyFormatUtils.format(it) },
                amountPerMinute.nullIfZero()?.let { currencyFormatUtils.format(it) }?.let {
                    strings.formatPairs(R.string.common_format_per_minute, "amount" to it)
                },
            )
            // With both parts the result reads "fixed + per-minute"; with neither it is null, not
            // an empty string.
            parts.takeIf { it.isNotEmpty() }?.joinToString(" + ")
        }
        is TimeslotDetails.Payment.ApproximateAmount -> this.withApproximatePrefix(
            currencyFormatUtils.format(
                total
            )
        )
        is TimeslotDetails.Payment.FinalAmount -> currencyFormatUtils.format(
            amount
        )
    }
}

private fun TimeslotDetails.Payment.ApproximateAmount.withApproximatePrefix(amount: String): String {
    // Prefixes "≈ " only when the value is marked approximate.
    return if (isApproximateValue) "\u2248 $amount" else amount
}
