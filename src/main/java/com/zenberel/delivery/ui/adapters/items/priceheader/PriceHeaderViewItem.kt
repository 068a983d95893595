/*
 * Holds the fixed display state for the price header row and can derive it from an Order through
 * an ApiTemplateFormatter. The primary constructor takes ready texts. The secondary one formats
 * the order's payment, bonus and full payment rows, and leaves secondary text and tariff details
 * null and background 0. The has* flags are computed once from the constructor values and drive
 * visibility in the adapter delegate. Value-based equals and hashCode on the item and its nested
 * classes let two items with equal content compare equal.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.PaymentDetailRow
import templates.ApiTemplateFormatter

class PriceHeaderViewItem(
    val summary: PaymentDetailText,
    val bonus: PaymentDetailText?,
    val secondaryDescriptionText: CharSequence?,
    val isFullPaymentSectionExpanded: Boolean,
    val fullPaymentSectionLines: List<PaymentSectionLine>,
    val fullTariffDetails: FullTariffDetails?,
    val isSomethingChanged: Boolean,
    val background: Int
) : ViewTypedAdapter() {

    /**
     * Computed once at construction; since every source property is a val, these flags can't drift
     * from bonus, fullPaymentSectionLines or fullTariffDetails.
     */
    val hasBonus = bonus != null
    val hasFullPaymentSection = fullPaymentSectionLines.isNotEmpty()
    val hasFullTariffDetails = fullTariffDetails != null

    /**
     * One amount and title pair of the expandable section, compared by both CharSequences' own
     * equals, so a String and a styled text with the same characters need not be equal.
     */
    class PaymentSectionLine(val amount: CharSequence, val title: CharSequence) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentSectionLine) return false

            if (amount != other.amount) return false
            if (title != other.title) return false

            return true
        }

        /**
         * Combines amount's hash and title's hash as 31 * amount + title, matching the fields
         * equals compares.
         */
        override fun hashCode(): Int {
            var result = amount.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "PaymentSectionLine(amount=$amount, title=$title)"
        }
    }

    /**
     * Title and value pair used for both the summary and the bonus rows.
     */
    class PaymentDetailText(val title: CharSequence, val value: CharSequence) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentDetailText) return false

            if (title != other.title) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        /**
         * Formats the row's title and its amount, and the formatted amount becomes value.
         */
        constructor(formatter: ApiTemplateFormatter, details: PaymentDetailRow) : this(
            formatter.format(details.title),
            formatter.format(details.amount)
        )
    }

    /**
     * Builds the item straight from an Order; an absent bonusDetails gives a null bonus, and an
     * empty fullPaymentDetails list gives no expandable section.
     */
    constructor(
        order: Order,
        formatter: ApiTemplateFormatter,
        isFullPaymentSectionExpanded: Boolean,
        isSomethingChanged: Boolean
    ) : this(
        summary = PaymentDetailText(formatter, order.paymentDetails),
        bonus = order.bonusDetails?.let { PaymentDetailText(formatter, it) },
        secondaryDescriptionText = null,
        isFullPaymentSectionExpanded = isFullPaymentSectionExpanded,
        fullPaymentSectionLines = order.fullPaymentDetails.map {
            // Amount is passed first and title second, matching PaymentSectionLine's parameter
            // order.
            PaymentSectionLine(
                formatter.format(it.amount),
                formatter.format(it.title)
            )
        },
        fullTariffDetails = null,
        background = 0,
        isSomethingChanged = isSomethingChanged
    )

    /**
     * Compares every constructor property; the has* flags follow from them and are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceHeaderViewItem) return false

        if (summary != other.summary) return false
        if (bonus != other.bonus) return false
        if (secondaryDescriptionText != other.secondaryDescriptionText) return false
        if (isFullPaymentSectionExpanded != other.isFullPaymentSectionExpanded) return false
        if (fullPaymentSectionLines != other.fullPaymentSectionLines) return false
        if (fullTariffDetails != other.fullTariffDetails) return false
        if (isSomethingChanged != other.isSomethingChanged) return false
        if (background != other.background) return false

        return true
    }

    /**
     * Folds each field in with factor 31 in the same order as equals, and null or false
     * contributes 0 while true contributes 1.
     */
    override fun hashCode(): Int {
        var result = summary.hashCode()
        result = 31 * result + (bonus?.hashCode() ?: 0)
        result = 31 * result + (secondaryDescriptionText?.hashCode() ?: 0)
        result = 31 * result + (if (isFullPaymentSectionExpanded) 1 else 0)
        result = 31 * result + fullPaymentSectionLines.hashCode()
        result = 31 * result + (fullTariffDetails?.hashCode() ?: 0)
        result = 31 * result + (if (isSomethingChanged) 1 else 0)
        // background adds its raw Int value, so two items that differ only in colour usually hash
        // differently.
        result = 31 * result + background
        return result
    }

    override fun toString(): String {
        return "PriceHeaderViewItem(summary=$summary, bonus=$bonus, secondaryDescriptionText=$secondaryDescriptionText, isFullPaymentSectionExpanded=$isFullPaymentSectionExpanded, fullPaymentSectionLines=$fullPaymentSectionLines, fullTariffDetails=$fullTariffDetails, isSomethingChanged=$isSomethingChanged, background=$background)"
    }
}
