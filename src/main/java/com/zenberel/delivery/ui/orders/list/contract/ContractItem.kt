/*
 * Holds the display-ready texts and ContractId of one contract header row, with equals and
 * hashCode over all six fields so two items with the same content compare equal.
 */
package com.zenberel.delivery.ui.orders.list.contract

import contracts.ContractId
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class ContractItem(
    val date: CharSequence?,
    val interval: CharSequence,
    val completedOrdersCount: CharSequence,
    val shiftPaymentValue: CharSequence,
    val shiftPaymentTitle: CharSequence,
    val id: ContractId
) : ViewTypedAdapter() {
    override fun hashCode(): Int {
        // A null date contributes 0; each later field folds in as result*31+hash, so equal field
        // values always give equal hashes, matching equals.
        var result = date?.hashCode() ?: 0
        result = 31 * result + interval.hashCode()
        result = 31 * result + completedOrdersCount.hashCode()
        result = 31 * result + shiftPaymentValue.hashCode()
        result = 31 * result + shiftPaymentTitle.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractItem) return false

        // Uses each CharSequence's own equals, so the same text held as a String and as another
        // CharSequence type may compare unequal.
        if (date != other.date) return false
        if (interval != other.interval) return false
        if (completedOrdersCount != other.completedOrdersCount) return false
        if (shiftPaymentValue != other.shiftPaymentValue) return false
        if (shiftPaymentTitle != other.shiftPaymentTitle) return false
        if (id != other.id) return false

        return true
    }

    override fun toString(): String {
        return "ContractHeaderViewItem(date=$date, interval=$interval, completedOrdersCount=$completedOrdersCount, shiftPaymentValue=$shiftPaymentValue, shiftPaymentTitle=$shiftPaymentTitle, id=$id)"
    }
}
