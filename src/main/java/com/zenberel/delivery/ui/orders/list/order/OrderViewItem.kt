/*
 * Turns a domain Order into an immutable row model for the orders list, with every label
 * pre-formatted as strings or nested items so the view only has to bind values. The companion
 * factory create is the single entry point: it reads the order, resolves a vehicle tag through the
 * vehicle repository, builds the arrival-time text, optional money rules and address items, then
 * passes everything to the constructor by position. Address rows come from the private
 * createAddressItem helper, and collapsed middle addresses become a shared marker object.
 */
package com.zenberel.delivery.ui.orders.list.order

import androidx.annotation.ColorInt
import templates.ApiTemplateFormatter
import com.zenberel.delivery.ui.orders.getDisplayName
import my.delivery.R
import org.joda.time.Days
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderAbandonStatus
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleTag

/**
 * Row model for one order. The nullable fields are null when the matching badge or line has
 * nothing to show. isDimmed is true only for an AVAILABLE order that has been denied.
 */
data class OrderViewItem(
    val orderId: String,
    val orderIdLabel: String,
    val isSelectionModeEnabled: Boolean,
    val isSelected: Boolean,
    val payment: String,
    val paymentMethod: Order.PaymentMethod,
    val summary: String,
    val vehicleTag: VehicleTag,
    val timeInterval: String,
    val orderAbandonStatus: OrderAbandonStatus,
    val buyoutRules: LabeledMoney?,
    val motoboxRules: CharSequence?,
    val holdingRules: LabeledMoney?,
    val denyReason: CharSequence?,
    val addresses: List<AddressItem>,
    val note: String?,
    val houseToHouseMeetingsText: String?,
    val isDimmed: Boolean,
    val hasHistory: Boolean,
    val isContractOrder: Boolean,
): ViewTypedAdapter() {
    /**
     * Pairs a label from string resources with a money amount already formatted by
     * CurrencyFormatUtils.
     */
    data class LabeledMoney(val template: String, val amount: String)

    /**
     * One entry in the row's route list. The variant is chosen by whether the address point
     * carries a color.
     */
    sealed class AddressItem {

        /**
         * Address point without its own color. The color field holds the caller's primary text
         * color.
         */
        data class Regular(
            val index: String,
            val address: String,
            val distance: CharSequence?,
            val subwayColor: Int
        ) : AddressItem()

        /**
         * Address point that carries its own color, shown with its extra address line.
         */
        data class Subway(
            val index: String,
            val text: String,
            val address: String?,
            val distance: CharSequence?,
            val color: Int
        ) : AddressItem()

        /**
         * Single stateless marker that stands in for every hidden middle address.
         */
        object CollapsedAddressItem : AddressItem()
    }

    companion object OrderViewItemFactory {

        /**
         * Builds the row. primaryTextColor has no default, so callers must pass it by name after
         * the defaulted flags.
         */
        @Suppress("LongParameterList", "LongMethod")
        fun create(
            order: Order,
            country: Country,
            apiTemplateFormatter: ApiTemplateFormatter,
            currencyFormatUtils: CurrencyFormatUtils,
            dateFormatter: DateFormatter2,
            vehicleProvider: VehicleRepository,
            strings: Strings,
            isSelectionModeEnabled: Boolean = false,
            isSelected: Boolean = false,
            hasHistory: Boolean = false,
            isContractOrder: Boolean = false,
            @ColorInt primaryTextColor: Int
        ): OrderViewItem {
            val orderId: String = order.id
            val summary: String = order.getDisplayName(strings)

            val payment: String = currencyFormatUtils.formatAmount(order.totalCost)
            val paymentMethod: Order.PaymentMethod = order.paymentMethod
            // Passes the address count and three quantity string resources to formatQuantity,
            // which picks the wording for that count.
            val distance: String = strings.formatQuantity(
                order.addresses.size, R.string.address_1, R.string.address_2_4, R.string.address_5_0
            )

            // Yields UNKNOWN both when no vehicle type matches the order's id and when the matched
            // type has no usable tag.
            val vehicleType = vehicleProvider.getVehicleTypeTree().firstOrNull { it.id == order.vehicleTypeId }
            val supportedVehicles = listOf(VehicleTag.TRUCK, VehicleTag.CAR, VehicleTag.MOTORBIKE)
            // Takes the first of the type's tags in listed order that is TRUCK, CAR or MOTORBIKE.
            // MOTORBIKE is skipped for Country.IN, so an Indian motorbike-only type falls back to
            // UNKNOWN.
            val vehicleTag = vehicleType
                ?.tags
                ?.firstOrNull { tag ->
                    tag in supportedVehicles && (country != Country.IN || tag != VehicleTag.MOTORBIKE)
                } ?: VehicleTag.UNKNOWN
            val orderTimeInterval = StringBuilder()

            val startDate = order.startAddress.courierStartDateTime
            val finishDate = order.startAddress.courierFinishDateTime

            // A start time counts only if the address is not flagged as empty at start and a date
            // exists.
            val hasStartTime = !order.startAddress.isEmptyTimeStart && startDate != null
            val hasFinishTime = finishDate != null

            // Exactly one bound known: the single-time prefix is followed by whichever time
            // exists, so the non-null assertion only runs on the side that was checked.
            if (hasStartTime != hasFinishTime) {
                orderTimeInterval
                    .append(strings.getString(R.string.order_arrival_time_single))
                    .append(" ")
                orderTimeInterval.append(
                    dateFormatter.format(
                        DateFormatter.Format.TIME, if (hasStartTime) startDate!! else finishDate!!
                    )
                )
            } else if (hasStartTime && hasFinishTime && startDate != null && finishDate != null) {
                orderTimeInterval
                    .append(strings.getString(R.string.order_arrival_time_period_1))
                    .append(" ")

                // Counts whole days, so 22:00 to 10:00 the next day gives 0 and both ends show as
                // plain times. Dates appear only once the span reaches 24 hours.
                val days = Days.daysBetween(startDate, finishDate).days

                if (days > 0) {
                    orderTimeInterval.append(
                        dateFormatter.format(DateFormatter.Format.DATE_TIME_SHORT, startDate)
                    )
                } else {
                    orderTimeInterval.append(dateFormatter.format(DateFormatter.Format.TIME, startDate))
                }

                orderTimeInterval
                    .append(" ")
                    .append(strings.getString(R.string.order_arrival_time_period_2))
                    .append(" ")

                if (days > 0) {
                    orderTimeInterval.append(
                        dateFormatter.format(DateFormatter.Format.DATE_TIME_SHORT, finishDate)
                    )
                } else {
                    orderTimeInterval.append(dateFormatter.format(DateFormatter.Format.TIME, finishDate))
                }
            } else {
                // Reached when neither bound is known.
                orderTimeInterval.append(strings.getString(R.string.time_unknown))
            }
            val abandonState = order.abandonState.status

            // Buyout appears only for a nonzero amount on an order that is not COMPLETED.
            val buyoutRules = with(order.buyout) {
                if (isNotZero() && order.type != Order.Type.COMPLETED) {
                    LabeledMoney(
                        strings.getString(R.string.order_list_cell_buyout),
                        currencyFormatUtils.formatMoney(order.buyout)
                    )
                } else {
                    null
                }
            }
            val motoboxRules = if (order.isMotoboxRequired) {
                strings.getString(R.string.order_list_cell_motorbox)
            } else {
                null
            }
            // Unlike buyout, the holding amount is shown for any order type when it is nonzero.
            val holdingRules = with(order.detailCurrencyToHold) {
                if (isNotZero()) {
                    LabeledMoney(
                        strings.getString(R.string.order_list_cell_holding),
                        currencyFormatUtils.formatMoney(order.detailCurrencyToHold)
                    )
                } else {
                    null
                }
            }

            // Addresses between the second and the last one are shown as a single collapsed item
            val addressItems = order.addresses.mapIndexedNotNull { index, address ->
                if (index in 2 until order.addresses.size - 1) {
                    if (index == 2) AddressItem.CollapsedAddressItem else null
                } else {
                    createAddressItem(index, address, apiTemplateFormatter, primaryTextColor)
                }
            }
            // Drops null or blank parts and joins the rest: weight label "10 kg" and matter
            // "Documents" give "10 kg. Documents". The result is null when both are blank.
            val summaryLabel = listOf(order.totalWeightLabel, order.matter)
                .mapNotNull { it.takeUnless { it.isNullOrBlank() } }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(". ")
            // Counted across all addresses, including collapsed ones. A zero count becomes null
            // below so no text is shown.
            val houseToHouseCount = order.addresses.count {
                it.meetingType == Order.MeetingType.HOUSE_TO_HOUSE
            }

            // Arguments are positional and must follow the constructor's parameter order exactly.
            return OrderViewItem(
                orderId,
                summary,
                isSelectionModeEnabled,
                isSelected,
                payment,
                paymentMethod,
                distance,
                vehicleTag,
                orderTimeInterval.toString(),
                abandonState,
                buyoutRules,
                motoboxRules,
                holdingRules,
                order.denyReason,
                addressItems,
                summaryLabel,
                houseToHouseCount.takeIf { it > 0 }?.toString(),
                order.type == Order.Type.AVAILABLE && order.isDenied,
                hasHistory,
                isContractOrder
            )
        }

        private fun createAddressItem(
            index: Int,
            address: Address,
            apiTemplateFormatter: ApiTemplateFormatter,
            primaryTextColor: Int
        ): AddressItem {
            val addressPoint = address.point
            // The color check chooses the Subway variant. The elvis fallback only guards against
            // the property changing between reads.
            return if (addressPoint.color != null) {
                AddressItem.Subway(
                    "${index + 1}",
                    addressPoint.text,
                    addressPoint.address,
                    addressPoint.description?.let { apiTemplateFormatter.format(it) },
                    addressPoint.color ?: primaryTextColor
                )
            } else {
                AddressItem.Regular(
                    "${index + 1}",
                    addressPoint.text,
                    addressPoint.description?.let { apiTemplateFormatter.format(it) },
                    primaryTextColor
                )
            }
        }
    }
}
