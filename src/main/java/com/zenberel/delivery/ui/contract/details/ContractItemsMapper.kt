/*
 * Turns a DetailedContract into the ordered list of adapter items for the route details screen.
 * buildContractItems is the single public entry. It appends, in order: a time header, an optional
 * title, an earnings or compensation block, onboarding help, a rules link, the points grouped as
 * completed, active and planned, the manual-assign section, the finish time and an optional cancel
 * row. buildPointItem formats each ContractPeriod. The manual-assign helpers yield an empty list
 * when there is nothing to show. The injected formatters and providers are only read, so the
 * mapper keeps no state between calls.
 */
package com.zenberel.delivery.ui.contract.details

import android.graphics.Color

import com.zenberel.delivery.model.contract.model.entity.ContractDetails
import com.zenberel.delivery.model.contract.model.entity.ContractPeriod
import com.zenberel.delivery.model.contract.model.entity.DeliveryPointInfo
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus
import com.zenberel.delivery.model.contract.model.entity.PointDeliveryStatus
import com.zenberel.delivery.model.timeslots.local.TimeslotMode

import chart.ChartEntry

import my.delivery.R

import colors.ColorProvider

import org.joda.time.DateTime
import org.joda.time.Duration

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.appconfig.AppConfigSource

import com.zenberel.delivery.ui.adapters.items.onboarding.OnboardingViewItem
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem.PaymentDetailText
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem.PaymentSectionLine
import com.zenberel.delivery.ui.adapters.items.slotrules.SlotRulesItem
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails

import onboarding.Onboarding

import summary.CancellationTextItem
import summary.CompositePayEntry
import summary.CompositePayViewItem
import summary.ContractPointItem
import summary.CountItem
import summary.EmptyItem
import summary.HeaderItem
import summary.OnlineTimeItem
import summary.RouteFinishTimeItem
import summary.TitleItem
import summary.TitleSubtitleDescriptionItem
import summary.TitleSubtitleItem

import templates.ApiTemplateFormatter

class ContractItemsMapper(
    private val appConfigProvider: AppConfigSource,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val dateFormatter: DateFormatter2,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val colors: ColorProvider,
) {

    /**
     * Prepends '#' so a hex value sent without it can go to Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse.
     */
    private fun parseHexColor(color: String): Int {
        return Color.parseColor("#$color")
    }

    /**
     * Joins the localized 'till' word and the formatted time with one space, giving the deadline
     * label used on point rows.
     */
    private fun formatTillTime(dateTime: DateTime): String {
        return strings.getString(R.string.till) + " " + dateFormatter.formatTime(
            DateFormatter.Format.TIME,
            dateTime
        )
    }

    /**
     * Returns null when the contract has no counter, so the caller's filterNotNull drops it.
     * Otherwise the count is the number of routePoints, not of periods.
     */
    private fun buildPointsCounterItem(t: DetailedContract): ViewTypedAdapter? {
        if (!t.hasPointsCounter) {
            return null
        }

        return CountItem(t.routePoints.size)
    }

    private fun buildManualAssignSection(t: DetailedContract): List<ViewTypedAdapter> {
        val headerItem =
            HeaderItem(strings.getString(R.string.route_details_manual_assign_section_header))

        // The header comes first, then the order items, then the nullable counter. filterNotNull
        // removes a missing counter before the size check below.
        return (listOf(headerItem) + buildManualAssignOrderItems(t) + buildPointsCounterItem(t))
            .filterNotNull().let { list ->
                // A section with nothing but its header is not shown
                if (list.size == 1) {
                    emptyList()
                } else {
                    list
                }
            }
    }

    /**
     * Three outcomes. A disabled feature gives nothing. Enabled with no info gives a hint message.
     * Enabled with info gives that point's items, or nothing once the courier has returned.
     */
    private fun buildManualAssignOrderItems(t: DetailedContract): List<ViewTypedAdapter> {
        val manualAssignInfo = t.manualAssignInfo

        if (t.isManualAssignEnabled) {
            if (manualAssignInfo == null) {
                return listOf(
                    MessageItem(strings.getString(R.string.route_details_manual_assign_orders_hint)),
                )
            } else {
                return buildManualAssignInfoItems(manualAssignInfo) ?: emptyList()
            }
        } else {
            return emptyList()
        }
    }

    /**
     * Returns null rather than an empty list for missing info or a returned courier; the only
     * caller turns null into an empty list. Otherwise it builds one ACTIVE row with index and
     * pointId 0, blank pay and order id, and no icon, followed by an EmptyItem. The row's action
     * repeats the same till-time label and address.
     */
    private fun buildManualAssignInfoItems(info: DeliveryPointInfo?): List<ViewTypedAdapter>? {
        if (info == null || info.hasCourierReturned) {
            return null
        }

        return listOf(
            ContractPointItem(
                index = 0,
                executionStatus = ExecutionStatus.ACTIVE,
                timeString = formatTillTime(info.expectedArrivalDateTime),
                pointId = 0,
                payString = "",
                orderIdString = "",
                addressColor = info.color?.let { parseHexColor(it) },
                addressString = info.address,
                isTopDividerVisible = false,
                isFadedOut = false,
                deliveryStatusIcon = null,
                action = ContractDetailsTarget.DateAddressTarget(
                    dateTimeString = formatTillTime(info.expectedArrivalDateTime),
                    address = info.address,
                ),
            ),
            EmptyItem(),
        )
    }

    private fun buildPointItem(
        index: Int,
        orders: List<ContractDetails>,
        pointEntity: ContractPeriod,
        canStartPointExecutionInAnyOrder: Boolean,
        showTopDivider: Boolean,
    ): ContractPointItem {
        // A missing status is shown as ACTIVE, but fading below compares the raw status, so only
        // an explicit COMPLETED fades.
        val executionStatus = pointEntity.executionStatus ?: ExecutionStatus.ACTIVE
        val addressIndex = pointEntity.pointId
        // Precondition: when isTimeUnknown is false, time must be non-null, or the !! throws.
        val dateTime =
            if (pointEntity.isTimeUnknown) "" else formatTillTime(pointEntity.time!!)
        val payment = pointEntity.amount
        // Only a non-zero amount gets a '+' prefix. A zero amount yields a null pay string.
        val amounts =
            if (payment.isNotZero()) "+" + currencyFormatUtils.format(payment) else null
        // Keeps the last five characters of the order id. For example, 1234567 becomes 34567,
        // while ids of five or fewer characters stay whole.
        val orderId = pointEntity.orderId.toString().let {
            if (it.length > 5) it.substring(it.length - 5) else it
        }
        val orderIdString = strings.getFormattedString(R.string.order_id_format_short, orderId)
        // Same '#'-prefixed parse as parseHexColor, so the same format rule applies.
        val addressColor = pointEntity.addressColor?.let { Color.parseColor("#$it") }
        // Produces "prefix, address" when a prefix exists, for example "Gate 2, Main St 1", else
        // just the address. The address must be non-null or the !! throws.
        val addressPrefix = StringBuilder().run {
            if (pointEntity.addressPrefix != null) {
                append(pointEntity.addressPrefix)
                append(", ")
            }
            append(pointEntity.address!!)
            toString()
        }
        val isFadingOut = pointEntity.executionStatus == ExecutionStatus.COMPLETED
        // Status icons appear only when points may be started in any order, and only for the three
        // listed delivery statuses. Every other status gets no icon.
        val pointTypeIconInfo = if (canStartPointExecutionInAnyOrder) {
            when (pointEntity.deliveryStatus) {
                PointDeliveryStatus.PICKUP_AVAILABLE ->
                    R.drawable.route_point_delivery_status_pickup_available

                PointDeliveryStatus.DROPOFF_AVAILABLE ->
                    R.drawable.route_point_delivery_status_dropoff_available

                PointDeliveryStatus.DROPOFF_WAITING_PICKUP ->
                    R.drawable.route_point_delivery_status_dropoff_waiting_pickup

                else -> null
            }
        } else {
            null
        }

        // The tap target carries the full order id, not the five-character form shown in the row.
        val action = ContractDetailsTarget.PointIdTarget(pointEntity.orderId.toString())

        return ContractPointItem(
            index = index,
            executionStatus = executionStatus,
            pointId = addressIndex,
            timeString = dateTime,
            payString = amounts,
            orderIdString = orderIdString,
            addressColor = addressColor,
            addressString = addressPrefix,
            isTopDividerVisible = showTopDivider,
            isFadedOut = isFadingOut,
            deliveryStatusIcon = pointTypeIconInfo,
            action = action,
        )
    }

    /**
     * The order of appends is the on-screen order, and every call builds a fresh list from the
     * contract.
     */
    fun buildContractItems(
        t: DetailedContract,
        onboarding: Onboarding?,
        isHeaderExpanded: Boolean,
    ): List<ViewTypedAdapter> {
        val items = mutableListOf<ViewTypedAdapter>()

        // The short start–finish interval is placed into contract_time_format under the "interval"
        // key.
        val timeString = strings.formatPairs(
            R.string.contract_time_format,
            "interval" to dateFormatter.formatInterval(
                DateFormatter.IntervalFormat.SHORT,
                t.startDateTime,
                t.finishDateTime,
            )
        )

        // The duration is finish minus start in milliseconds. For example, 09:00 to 17:30 gives
        // 8.5 hours; a finish before the start would give a negative duration.
        val durationString = dateFormatter.formatDuration(
            DateFormatter.DurationFormat.MEDIUM,
            Duration.millis(t.finishDateTime.millis - t.startDateTime.millis)
        )

        // The online counter exists only when the contract supplies a template; otherwise
        // onlineTime is null.
        val onlineCounter = t.onlineCounterTemplate?.let {
            OnlineTimeItem.OnlineTime(
                title = strings.getString(R.string.contract_is_working_online_counter_title),
                value = apiTemplateFormatter.format(it)
            )
        }

        items += OnlineTimeItem(
            interval = timeString,
            duration = durationString,
            onlineTime = onlineCounter,
        )

        t.titleTemplate?.let {
            items += TitleSubtitleItem(
                title = apiTemplateFormatter.format(it),
                subtitle = null
            )
        }

        // Earnings take precedence: the compensation chart is built only when there are no current
        // earnings.
        if (t.hasCurrentEarnings) {
            val title = PaymentDetailText(
                title = strings.getString(R.string.route_details_earnings_current_title),
                value = currencyFormatUtils.format(t.currentEarnings),
            )

            // Each PaymentSectionLine gets the formatted amount first, then the formatted title.
            val paymentLines = t.paymentRows.map {
                PaymentSectionLine(
                    apiTemplateFormatter.format(it.amount),
                    apiTemplateFormatter.format(it.title)
                )
            }

            // The expanded state comes from the isHeaderExpanded argument, not from the contract,
            // so a rebuild keeps whatever the caller passes.
            items += PriceHeaderViewItem(
                summary = title,
                bonus = null,
                secondaryDescriptionText = null,
                isFullPaymentSectionExpanded = isHeaderExpanded,
                fullPaymentSectionLines = paymentLines,
                fullTariffDetails = FullTariffDetails.createFromContract(t),
                isSomethingChanged = false,
                background = colors.getColor(R.color.background_front)
            )
        } else if (t.hasCompensation) {
            val guaranteedAmount = t.guaranteedCompensation
            val accumulatedAmount = t.accumulatedCompensation
            val totalAmount = t.totalCompensation

            // Chart slices and legend rows share one color per amount, in the same order: info for
            // guaranteed, primary for accumulated, gray_20 for total.
            items += CompositePayViewItem(
                chartEntries = listOf(
                    ChartEntry(
                        value = guaranteedAmount.toDouble(),
                        color = colors.getColor(R.color.info)
                    ),
                    ChartEntry(
                        value = accumulatedAmount.toDouble(),
                        color = colors.getColor(R.color.primary)
                    ),
                    ChartEntry(
                        value = totalAmount.toDouble(),
                        color = colors.getColor(R.color.gray_20)
                    ),
                ),
                detailedEntries = listOf(
                    CompositePayEntry(
                        color = colors.getColor(R.color.info),
                        title = strings.getString(R.string.contract_compensation_guaranteed),
                        amountString = currencyFormatUtils.format(guaranteedAmount)
                    ),
                    CompositePayEntry(
                        color = colors.getColor(R.color.primary),
                        title = strings.getString(R.string.contact_compensation_accumulated),
                        amountString = currencyFormatUtils.format(accumulatedAmount)
                    ),
                    CompositePayEntry(
                        color = colors.getColor(R.color.gray_20),
                        title = strings.getString(R.string.contract_compensation_total),
                        amountString = currencyFormatUtils.format(totalAmount)
                    )
                )
            )
        }

        if (onboarding != null) {
            items += OnboardingViewItem(
                title = strings.getString(R.string.contract_help),
                onboarding = onboarding
            )
        }

        // The title falls back to a localized default. The URL falls back to the client config
        // value and then to an empty string, so it is never null.
        items += SlotRulesItem(
            title = t.routeRulesTitle ?: strings.getString(R.string.read_route_rules),
            url = (t.routeRulesUrl ?: appConfigProvider.getClientConfig().routeRulesUrl).orEmpty()
        )

        // Periods are filtered by status three times. A period whose status is null, or any value
        // other than COMPLETED, ACTIVE or PLANNED, lands in no group and is not listed.
        val completedItems = t.periods.filter {
            it.executionStatus == ExecutionStatus.COMPLETED
        }

        if (completedItems.isNotEmpty()) {
            items += HeaderItem(strings.getString(R.string.completed_points))
            // Indexes restart at 0 in each group, and every row except the first gets a top
            // divider.
            items += completedItems.mapIndexed { index: Int, entity: ContractPeriod ->
                buildPointItem(
                    index,
                    t.orders,
                    entity,
                    t.canStartPointsInAnyOrder,
                    index > 0
                )
            }
        }

        // This header is always added, even when no active point follows it.
        items += HeaderItem(strings.getString(R.string.where_to_go_now))

        val activeItems =
            t.periods.filter { it.executionStatus == ExecutionStatus.ACTIVE }

        if (activeItems.isEmpty()) {
            val description = t.description

            // With no active points and a blank or missing description, the wait text depends on
            // whether any points are already completed.
            if (description == null || description.isBlank()) {
                items += TitleSubtitleDescriptionItem(
                    title = strings.getString(R.string.contract_please_wait),
                    subtitle = null,
                    description = if (completedItems.isEmpty()) {
                        strings.getString(R.string.contract_will_start_a_little_bit_later)
                    } else {
                        strings.getString(R.string.contract_you_have_started_contract_but_no_orders_already)
                    },
                )
            } else {
                // A non-blank description is shown together with the contract's own title and
                // subtitle.
                items += TitleSubtitleDescriptionItem(
                    title = t.title,
                    subtitle = t.subtitle,
                    description = t.description
                )
            }

            // The add-address prompt appears only in courier-added-points mode and only while no
            // point is active.
            if (t.timeslotMode == TimeslotMode.ADDING_POINTS_BY_COURIER) {
                items += TitleItem(strings.getString(R.string.contract_add_address))
            }
        } else {
            items += activeItems.mapIndexed { index, contractPeriod ->
                buildPointItem(
                    index,
                    t.orders,
                    contractPeriod,
                    t.canStartPointsInAnyOrder,
                    index > 0
                )
            }
        }

        val pendingItems =
            t.periods.filter { it.executionStatus == ExecutionStatus.PLANNED }

        if (pendingItems.isNotEmpty()) {
            items += HeaderItem(strings.getString(R.string.where_to_go_next))
            items += pendingItems.mapIndexed { index, contractPeriod ->
                buildPointItem(
                    index,
                    t.orders,
                    contractPeriod,
                    t.canStartPointsInAnyOrder,
                    index > 0
                )
            }
        }

        // Adds nothing when the section would hold only its header.
        items += buildManualAssignSection(t)

        items += RouteFinishTimeItem(
            strings.getFormattedString(
                R.string.contract_will_end_format,
                dateFormatter.formatTime(
                    DateFormatter.Format.TIME,
                    t.finishDateTime,
                )
            ),
        )

        if (t.cancellationPoints.isNotEmpty()) {
            // The flag picks full or partial compensation. Only a positive amount is appended
            // after the button text, as " (-" plus the formatted amount plus ")".
            val changeCanceledAmount =
                if (t.isCancelFullCompensation) t.fullCancelCompensation else t.partialCancelCompensation
            val cancelFormat = buildString {
                append(strings.getString(R.string.overload_cancel_route_button))
                if (changeCanceledAmount.isPositive()) {
                    append(" (-")
                    append(currencyFormatUtils.format(changeCanceledAmount))
                    append(")")
                }
            }
            // The row carries the contract id, so its handler can tell which contract to cancel.
            items += CancellationTextItem(cancelFormat, t.id)
        }

        return items
    }
}
