/*
 * Holds the display-ready text of one order batch row, and Factory.create builds it from an
 * OrderBatch. create reads the vehicle type tree, then formats the money, the time interval, the
 * order count, the detail templates and the address points, with no caching between calls. Each
 * address point becomes one block, and a batch with no points gets a single Empty block, so every
 * row has at least one block. The shared factory in the companion object is the usual entry point.
 */
package com.zenberel.delivery.ui.orders.list.order_batch

import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleTag
import templates.ApiTemplateFormatter

/** A batch of orders as one row of an orders list. */
data class OrderBatchViewItem(
    val id: Long,
    val isSelectionVisible: Boolean,
    val isSelected: Boolean,
    val earningsText: CharSequence,
    val timeText: CharSequence,
    val summaryText: CharSequence,
    val transportType: VehicleTag,
    val details: List<Detail>,
    val blocks: List<Block>,
    val isHighlighted: Boolean,
) : ViewTypedAdapter() {

    /**
     * label is always filled, while value and extra are null when the source detail has no
     * secondary or muted text.
     */
    data class Detail(val icon: DetailIcon?, val label: CharSequence, val value: CharSequence?, val extra: CharSequence?)

    /** One address point of the batch. */
    sealed class Block {
        data class TextBlock(val title: CharSequence, val value: CharSequence?) : Block()
        /** A point near a subway station: [icon] is the colour of its line. */
        data class IconBlock(val icon: Int, val title: CharSequence, val value: CharSequence?) : Block()
        /**
         * Used only when the batch has no address points, so blocks is never empty.
         */
        object Empty : Block()
    }

    class Factory {
        /** [isHighlighted] marks a batch with a changed order in it. */
        @Suppress("LongParameterList")
        fun create(
            batch: OrderBatch,
            vehicleProvider: VehicleRepository,
            currencyFormatUtils: CurrencyFormatUtils,
            dateFormatter: DateFormatter2,
            apiTemplateFormatter: ApiTemplateFormatter,
            strings: Strings,
            isHighlighted: Boolean,
            isSelectionVisible: Boolean = false,
            isSelected: Boolean = false,
        ): OrderBatchViewItem {
            // Takes the first vehicle type whose id matches the batch, then that type's first tag.
            // A missing type, null tags or an empty tag list all fall back to UNKNOWN.
            val tag = vehicleProvider.getVehicleTypeTree()
                .firstOrNull { it.id == batch.vehicleTypeId }
                ?.tags?.firstOrNull() ?: VehicleTag.UNKNOWN
            return OrderBatchViewItem(
                id = batch.id,
                isSelectionVisible = isSelectionVisible,
                isSelected = isSelected,
                earningsText = currencyFormatUtils.formatAmount(batch.paymentAmount),
                timeText = dateFormatter.formatInterval(DateFormatter.IntervalFormat.FULL, batch.startDate, batch.endDate),
                summaryText = strings.formatQuantity(batch.orders.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0),
                transportType = tag,
                details = batch.shortDetails.map {
                    // Each text goes through the template formatter, and a null secondary or muted
                    // text stays null instead of being formatted.
                    Detail(
                        it.icon,
                        apiTemplateFormatter.format(it.primaryText),
                        it.secondaryText?.let { text -> apiTemplateFormatter.format(text) },
                        it.mutedText?.let { text -> apiTemplateFormatter.format(text) },
                    )
                },
                blocks = batch.addressPoints.map { point ->
                    val time = dateFormatter.format(DateFormatter.Format.TIME, point.time)
                    // An icon block needs both the station name and its colour; if either is
                    // missing, the point falls back to a text block. In the icon block the address
                    // becomes the value, and the point's time is not shown.
                    if (point.subwayStationName != null && point.subwayStationColor != null) {
                        Block.IconBlock(point.subwayStationColor, point.subwayStationName, point.address)
                    } else {
                        // The time is formatted for every point but appears only here, as the
                        // value under the address.
                        Block.TextBlock(point.address, time)
                    }
                }.ifEmpty { listOf(Block.Empty) },
                isHighlighted = isHighlighted,
            )
        }
    }

    companion object {
        /**
         * One shared factory instance, since Factory holds no state of its own.
         */
        val factory = Factory()
    }
}
