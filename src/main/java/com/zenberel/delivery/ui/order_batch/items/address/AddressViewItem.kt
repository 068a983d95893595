/*
 * Holds the ready-to-show text and flags for one address row in an order batch list, with a
 * secondary constructor that builds them from an AddressPoint, its Address and Order. Time, money
 * and title are formatted once at construction, so binding code only copies values. Equality and
 * hashing cover all seven fields, so two items rebuilt from unchanged data compare equal.
 */
package com.zenberel.delivery.ui.order_batch.items.address

import com.zenberel.delivery.ui.orders.OrderNameFormatter
import my.delivery.R
import org.joda.time.DateTime
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.AddressPoint

class AddressViewItem(
    val addressId: String,
    val time: CharSequence,
    val buyout: CharSequence?,
    val taking: CharSequence?,
    val orderTitle: CharSequence,
    val isDimmed: Boolean,
    val hasHistory: Boolean
) : ViewTypedAdapter() {

    /**
     * Zero buyout or taking amounts become null rather than a formatted zero, so a null field
     * means there is no amount to show. The row is dimmed when either the point's status is
     * COMPLETED or the address reports itself finished; one of the two is enough.
     */
    constructor(
        addressPoint: AddressPoint,
        address: Address,
        order: Order,
        time: DateTime,
        dateFormatter: DateFormatter2,
        currencyFormatUtils: CurrencyFormatUtils,
        hasHistory: Boolean,
        strings: Strings
    ) : this(
        addressId = address.id,
        time = dateFormatter.format(DateFormatter.Format.DATE_TIME_SMART, time),
        buyout = address.buyoutAmount.takeIf { it.isNotZero() }
            ?.let {
                // The named "amount" placeholder of the string resource is filled with the
                // currency-formatted amount, and the same is done for taking below.
                strings.formatNamed(
                    R.string.order_batch_details_buyout_format,
                    mapOf("amount" to currencyFormatUtils.format(it))
                )
            },
        taking = address.takingAmount.takeIf { it.isNotZero() }
            ?.let {
                strings.formatNamed(
                    R.string.order_batch_details_taking_format,
                    mapOf("amount" to currencyFormatUtils.format(it))
                )
            },
        orderTitle = OrderNameFormatter.getDisplayName(order, strings),
        isDimmed = addressPoint.status == AddressPoint.Status.COMPLETED || address.isFinished(),
        hasHistory = hasHistory
    )

    /**
     * Every field takes part. The CharSequence fields are compared with their own equals, so if
     * the formatters return a non-String CharSequence, equality depends on that type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressViewItem) return false
        if (addressId != other.addressId) return false
        if (time != other.time) return false
        if (buyout != other.buyout) return false
        if (taking != other.taking) return false
        if (orderTitle != other.orderTitle) return false
        if (isDimmed != other.isDimmed) return false
        if (hasHistory != other.hasHistory) return false
        return true
    }

    /**
     * Uses the same fields as equals with the usual 31 multiplier. Null amounts add 0 and booleans
     * add 1 or 0, so equal items always hash equally.
     */
    override fun hashCode(): Int {
        var result = addressId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (buyout?.hashCode() ?: 0)
        result = 31 * result + (taking?.hashCode() ?: 0)
        result = 31 * result + orderTitle.hashCode()
        result = 31 * result + (if (isDimmed) 1 else 0)
        result = 31 * result + (if (hasHistory) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AddressViewItem(addressId=$addressId, time=$time, buyout=$buyout, taking=$taking, orderTitle=$orderTitle, isDimmed=$isDimmed, hasHistory=$hasHistory)"
    }
}
