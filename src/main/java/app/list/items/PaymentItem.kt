/*
 * Assembles a payment row from raw earnings, travel time and a rating change. create turns each
 * input into display text and leaves a field null when its input is absent, so the row holds only
 * the parts that apply. Money and bonus share the AmountSpec title and value pair.
 */
package app.list.items

import my.delivery.R
import numbers.NumberConverter
import java.math.BigDecimal
import org.joda.time.Seconds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.isNotZero

data class PaymentItem(
    val moneyAmountSpec: AmountSpec?,
    val bonusAmountSpec: AmountSpec?,
    val timeToArriveText: CharSequence?,
    val timeToArriveComment: CharSequence?,
    val acceptRatingDiff: CharSequence?
) : ViewTypedAdapter() {

    /**
     * Title and already-formatted value for one kind of earnings.
     */
    data class AmountSpec(
        val title: CharSequence,
        val value: CharSequence
    )

    companion object {

        fun create(
            currencyEarnings: BigDecimal?,
            bonusEarnings: BigDecimal?,
            travelTimeToFirstAddress: Seconds?,
            currencyFormatUtils: CurrencyFormatUtils,
            strings: Strings,
            acceptRatingDiff: CharSequence?
        ): PaymentItem {
            val timeToArriveString = travelTimeToFirstAddress?.let {
                // Seconds become fractional minutes before formatting; for example, 90 seconds
                // becomes 1.5, and the short minutes label is appended.
                NumberConverter.format(it.seconds / 60f) + " " + strings.getString(R.string.min_short)
            }
            // Zero or null amounts give null specs. Money goes through the currency formatter,
            // while bonus uses toPlainString, so 1E+2 shows as 100 rather than in scientific
            // notation.
            return PaymentItem(
                moneyAmountSpec = currencyEarnings?.takeIf { it.isNotZero() }?.let {
                    AmountSpec(
                        title = strings.getString(R.string.order_popup_payment_money_title),
                        value = currencyFormatUtils.format(it)
                    )
                },
                bonusAmountSpec = bonusEarnings?.takeIf { it.isNotZero() }?.let {
                    AmountSpec(
                        title = strings.getString(R.string.order_popup_payment_bonus_title),
                        value = it.toPlainString()
                    )
                },
                timeToArriveText = timeToArriveString,
                timeToArriveComment = timeToArriveString?.let {
                    // The comment exists only alongside the arrival time because it is keyed on
                    // the same nullable string.
                    strings.getString(R.string.order_popup_till_the_first_address)
                },
                acceptRatingDiff = acceptRatingDiff
            )
        }
    }
}
