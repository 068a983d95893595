/*
 * Converts the courier statistics model state into the view state in a single call to map. It
 * first builds the period selector options. For each available period length it then derives a
 * content state from that length's summary state and from the per-period statistics. Last, it
 * builds the all-time block from the registration interval and the all-time totals. Private
 * helpers format period titles, build chart columns from totals keyed by period start, and turn
 * template-based statistic lines into collapsible sections. The mapper keeps no state between
 * calls, so each result depends only on the given model state and the injected formatters.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.Component
import my.delivery.R.string as StatisticsStringIds
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.model.courier.statistics.local.PeriodStatistics
import points.PointsFormatProvider
import templates.ApiTemplateFormatter
import templates.DetailIconMapper
import java.math.BigDecimal
import java.util.Locale

/**
 * Implements the Component contract from model state to view state. Every constructor dependency
 * is a formatter or a string lookup that is used only while mapping.
 */
class StatisticsStateMapper(
    private val currencyFormat: CurrencyFormatUtils,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val dateFormatter: DateFormatter,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatProvider,
) : Component<CourierStatisticsModelState, CourierStatisticsViewState> {

    /**
     * The options list and the per-length map both follow the order of availablePeriodLengths. The
     * view receives them in that same order.
     */
    override fun map(state: CourierStatisticsModelState): CourierStatisticsViewState {
        val screenTitle = strings.getString(StatisticsStringIds.screenTitle)
        // Builds one PeriodOption per available length, then appends a single all-time option,
        // which always comes last.
        val options = buildList {
            val selectedPeriodOption = state.selectedPeriodOption
            // A regular option is selected only when the selected option is a RegularPeriod of the
            // same length. With a NonRegularPeriod selection, no regular option is selected and
            // the all-time option is selected instead.
            state.availablePeriodLengths.forEach { periodLength ->
                val periodOption = CourierStatisticsViewState.Option.PeriodOption(
                    periodLength = periodLength,
                    name = strings.getString(
                        when (periodLength) {
                            CourierStatisticsPeriod.Length.DAY -> StatisticsStringIds.periodDay
                            CourierStatisticsPeriod.Length.WEEK -> StatisticsStringIds.periodWeek
                            CourierStatisticsPeriod.Length.MONTH -> StatisticsStringIds.periodMonth
                        }
                    ),
                    isSelected = periodLength == (selectedPeriodOption as? CourierStatisticsModelState.PeriodOption.RegularPeriod)?.length
                )
                add(periodOption)
            }
            // The all-time option is selected exactly when the current selection is not a regular
            // period.
            val allTimeOption = CourierStatisticsViewState.Option.AllTimeOption(
                name = strings.getString(StatisticsStringIds.periodAllTime),
                isSelected = selectedPeriodOption is CourierStatisticsModelState.PeriodOption.NonRegularPeriod,
            )
            add(allTimeOption)
        }
        // linkedMapOf keeps insertion order, so the tabs' content stays in the order of
        // availablePeriodLengths.
        val periodDataByPeriodLength = linkedMapOf<CourierStatisticsPeriod.Length, CourierStatisticsViewState.ContentState>()
        // If the selected period has a different length, a period of this length with an
        // UnboundedStart is used instead. For example, with a WEEK selected, the DAY entry is
        // looked up as DAY with an UnboundedStart.
        state.availablePeriodLengths.forEach { periodLength ->
            val selectedPeriod = state.selectedPeriod?.takeIf { it.length == periodLength } ?: CourierStatisticsPeriod(
                length = periodLength,
                start = CourierStatisticsPeriod.PeriodStart.UnboundedStart,
            )
            // getValue throws if a length in availablePeriodLengths has no summary entry, so the
            // model must keep these two collections in step.
            val summaryState = state.summariesByPeriodLength.getValue(periodLength)
            // An empty summary and a loading summary that is not stalled both show Loading. A
            // stalled load shows Empty, so the spinner does not run forever.
            val contentState = when (summaryState) {
                is CourierStatisticsModelState.SummaryState.EmptySummary -> {
                    CourierStatisticsViewState.ContentState.Loading
                }
                is CourierStatisticsModelState.SummaryState.LoadingSummary -> {
                    if (summaryState.stalled) {
                        CourierStatisticsViewState.ContentState.Empty
                    } else {
                        CourierStatisticsViewState.ContentState.Loading
                    }
                }
                is CourierStatisticsModelState.SummaryState.SummaryError -> {
                    // The error text comes from errorMessage, which picks between the
                    // method-not-allowed, network and generic strings.
                    CourierStatisticsViewState.ContentState.ErrorState(
                        message = summaryState.error.errorMessage(strings),
                        retryButtonTitle = strings.getString(StatisticsStringIds.retry),
                    )
                }
                is CourierStatisticsModelState.SummaryState.LoadedSummary -> {
                    // The chart is always built but dropped when earnings are hidden. It is also
                    // null when the summary has no totals at all.
                    val graph: CourierStatisticsViewState.ContentState.LoadedState.Graph? =
                        buildChart(
                            selectedPeriod = selectedPeriod,
                            rawData = summaryState.totalEarningsByPeriodStart
                        ).takeIf { state.earningsVisible }
                    // Statistics are keyed by the whole period, including its start. A period with
                    // an UnboundedStart and one with a Specific start are therefore separate
                    // entries, and a missing entry counts as Idle.
                    val periodData = state.statisticsByPeriod.getOrElse(selectedPeriod) { CourierStatisticsModelState.StatisticsState.Idle }
                    // Without an explicit start, the latest period that has data is shown
                    val periodStart = selectedPeriod.start.date ?: summaryState.totalEarningsByPeriodStart.keys.maxOrNull() ?: state.timeIntervalSinceRegistration.today
                    // If there is no explicit start and the summary has no dates, the title falls
                    // back to today's date from the registration interval.
                    val title = formatPeriodTitle(selectedPeriod.length, periodStart)
                    // Idle, error and loading statistics share one layout: header titles without
                    // amounts and no sections. The loading flag is set only for LoadingState.
                    when (periodData) {
                        is CourierStatisticsModelState.StatisticsState.Idle,
                        is CourierStatisticsModelState.StatisticsState.ErrorState,
                        is CourierStatisticsModelState.StatisticsState.LoadingState -> {
                            // The amounts are blank strings because no statistics are loaded yet.
                            // The whole header is null when earnings are hidden.
                            val header = CourierStatisticsViewState.ContentState.LoadedState.Header(
                                totalMoneyEarningsTitle = strings.getString(StatisticsStringIds.periodTotalEarningsTitle),
                                totalMoneyEarnings = "",
                                totalBonusEarningsTitle = strings.getString(StatisticsStringIds.periodPointsEarningsTitle),
                                totalBonusEarnings = "",
                            ).takeIf { state.earningsVisible }
                            // An ErrorState produces the same content as Idle here; no error
                            // message or retry is shown for the per-period statistics.
                            CourierStatisticsViewState.ContentState.LoadedState(
                                currentPeriodTitle = title,
                                header = header,
                                graph = graph,
                                sections = emptyList(),
                                isLoadingAdditionalInformation = periodData is CourierStatisticsModelState.StatisticsState.LoadingState,
                            )
                        }
                        is CourierStatisticsModelState.StatisticsState.LoadedState -> {
                            val statistics = periodData.statistics
                            // The header amounts use the currency formatter for money and the
                            // points formatter for bonus points.
                            val header = CourierStatisticsViewState.ContentState.LoadedState.Header(
                                totalMoneyEarningsTitle = strings.getString(StatisticsStringIds.periodTotalEarningsTitle),
                                totalMoneyEarnings = currencyFormat.format(statistics.totalEarnings),
                                totalBonusEarningsTitle = strings.getString(StatisticsStringIds.periodPointsEarningsTitle),
                                totalBonusEarnings = pointsFormatProvider.format(statistics.pointsEarnings),
                            )
                            // Sections keep the order earnings, orders, timeslots. The earnings
                            // section is omitted when earnings are hidden. Any section whose line
                            // list is empty comes back null from buildSection and is dropped by
                            // listOfNotNull.
                            val sections = listOfNotNull(
                                buildSection("earnings", statistics.earningsTitle, statistics.earningsLines).takeIf { state.earningsVisible },
                                buildSection("orders", statistics.ordersTitle, statistics.ordersLines),
                                buildSection("timeslots", statistics.timeslotsTitle, statistics.timeslotsLines),
                            )
                            // The header is built unconditionally above and hidden here unless
                            // earnings are visible. The loaded statistics are complete, so the
                            // loading flag is false.
                            CourierStatisticsViewState.ContentState.LoadedState(
                                currentPeriodTitle = title,
                                header = header.takeIf { state.earningsVisible },
                                graph = graph,
                                sections = sections,
                                isLoadingAdditionalInformation = false,
                            )
                        }
                    }
                }
            }
            // Each available length receives exactly one content state.
            periodDataByPeriodLength[periodLength] = contentState
        }
        // The years text is the count followed by a unit word. Counts of 5 or more use the "many"
        // string and lower counts use the other one: 2 gives "2 " plus allTimeYearsTitle, and 7
        // gives "7 " plus allTimeYearsManyTitle. Months are shown as a bare number, both suffixes
        // are empty, and the completed order count goes through the number formatter.
        val allTimeData = CourierStatisticsViewState.AllTimeData(
            screenTitle = strings.getString(StatisticsStringIds.allTimeTotalEarningsTitle),
            totalTimeInCompanyTitle = strings.getString(StatisticsStringIds.allTimeRecommendationJoinTitle),
            years = "${state.timeIntervalSinceRegistration.years} " + if (state.timeIntervalSinceRegistration.years >= 5) {
                strings.getString(StatisticsStringIds.allTimeYearsManyTitle)
            } else {
                strings.getString(StatisticsStringIds.allTimeYearsTitle)
            },
            yearsSuffix = "",
            months = state.timeIntervalSinceRegistration.months.toString(),
            monthsSuffix = "",
            days = "${state.timeIntervalSinceRegistration.days} " + strings.getString(StatisticsStringIds.allTimeDaysTitle),
            registrationDate = strings.formatPairs(
                id = StatisticsStringIds.allTimeRegistrationDate,
                "date" to dateFormatter.format(DateFormatter.Format.DATE_MEDIUM, state.timeIntervalSinceRegistration.registrationDate)
            ),
            totalEarningsTitle = strings.getString(StatisticsStringIds.allTimeEarningsSectionTitle),
            totalEarnings = currencyFormat.format(state.allTimeEarnings),
            totalPointsTitle = strings.getString(StatisticsStringIds.allTimePointsSectionTitle),
            totalPoints = pointsFormatProvider.format(state.allTimePointsEarnings),
            completedOrdersTitle = strings.getString(StatisticsStringIds.allTimeCompletedOrdersSectionTitle),
            completedOrders = currencyFormat.formatNumber(
                amount = state.allTimeCompletedOrders.toBigDecimal(),
            ),
            updateNote = null,
        )
        // The screen title is the same string for every state.
        return CourierStatisticsViewState(
            screenTitle = screenTitle,
            options = options,
            periodDataByPeriodLength = periodDataByPeriodLength,
            allTimeData = allTimeData,
        )
    }

    /**
     * Formats the month name of the date and upper-cases only its first character, using the
     * default locale. A first character that is already upper case is left as it is.
     */
    private fun capitalizedMonth(
        periodStart: LocalDate,
    ): String {
        return dateFormatter.format(DateFormatter.Format.MONTH_NOMINATIVE, periodStart).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    /**
     * DAY gives "weekday, day of month". WEEK gives "Month d1-d2", where the month name is taken
     * from the start only, so a week that crosses a month boundary shows the start's month. MONTH
     * gives "Month year".
     */
    private fun formatPeriodTitle(
        periodLength: CourierStatisticsPeriod.Length,
        periodStart: LocalDate,
    ): String {
        return when (periodLength) {
            CourierStatisticsPeriod.Length.DAY -> {
                "${dateFormatter.format(DateFormatter.Format.WEEK_DAY, periodStart)}, ${dateFormatter.format(DateFormatter.Format.DAY_OF_MONTH_SHORTEST, periodStart)}"
            }
            CourierStatisticsPeriod.Length.WEEK -> {
                // Adding six days gives the inclusive last day of a seven-day week. A week
                // starting on day 4 ends on day 10.
                val rangeEnd = periodStart.plusDays(6)
                "${capitalizedMonth(periodStart)} ${dateFormatter.format(DateFormatter.Format.DAY_OF_MONTH_SHORTEST, periodStart)}-${dateFormatter.format(DateFormatter.Format.DAY_OF_MONTH_SHORTEST, rangeEnd)}"
            }
            CourierStatisticsPeriod.Length.MONTH -> {
                "${capitalizedMonth(periodStart)} ${periodStart.year}"
            }
        }
    }

    /**
     * Returns null when there is no data. Otherwise it returns one column per period start, scaled
     * against the largest total.
     */
    private fun buildChart(
        selectedPeriod: CourierStatisticsPeriod,
        rawData: Map<LocalDate, BigDecimal>,
    ): CourierStatisticsViewState.ContentState.LoadedState.Graph? {
        if (rawData.isEmpty()) {
            return null
        }
        // max() throws on an empty collection; the early return above prevents that.
        val maxValue = rawData.values.max()
        val maxValueFormatted = currencyFormat.format(maxValue)
        // Columns are ordered by ascending date whatever the map's order, so index is the position
        // after sorting and the last index is the latest period.
        val columns = rawData.keys.sorted().mapIndexed { index, date ->
            val dateRangeEnd = when (selectedPeriod.length) {
                CourierStatisticsPeriod.Length.DAY -> date
                // Period ends are inclusive. A week starting on day 4 ends on day 10, and a month
                // starting on the 1st ends on the last day of that month.
                CourierStatisticsPeriod.Length.WEEK -> date.plusWeeks(1).minusDays(1)
                CourierStatisticsPeriod.Length.MONTH -> date.plusMonths(1).minusDays(1)
            }
            val value = rawData.getValue(date)
            // The first caption line is the short weekday for days and the short month name for
            // weeks and months.
            val captionLine1 = when (selectedPeriod.length) {
                CourierStatisticsPeriod.Length.DAY -> {
                    dateFormatter.format(DateFormatter.Format.WEEK_DAY_SHORT, date)
                }
                CourierStatisticsPeriod.Length.WEEK,
                CourierStatisticsPeriod.Length.MONTH -> {
                    dateFormatter.format(DateFormatter.Format.MONTH_SHORT, date)
                }
            }
            // The second caption line is the day of month for days, blank for months, and the day
            // range from start to inclusive end for weeks.
            val captionLine2 = when (selectedPeriod.length) {
                CourierStatisticsPeriod.Length.DAY -> {
                    dateFormatter.format(DateFormatter.Format.DAY_OF_MONTH_SHORTEST, date)
                }
                CourierStatisticsPeriod.Length.MONTH -> {
                    ""
                }
                CourierStatisticsPeriod.Length.WEEK -> {
                    "${dateFormatter.format(DateFormatter.Format.DAY_OF_MONTH_SHORTEST, date)}-${dateFormatter.format(DateFormatter.Format.DAY_OF_MONTH_SHORTEST, dateRangeEnd)}"
                }
            }
            // With a Specific start, a column is selected only if its date equals that start
            // exactly. If no column matches, no column is selected.
            val isSelected = when (val startAnchorParam = selectedPeriod.start) {
                is CourierStatisticsPeriod.PeriodStart.Specific -> {
                    date == startAnchorParam.date
                }
                else -> {
                    // Without a specific start the latest column is selected
                    index == rawData.size - 1
                }
            }
            CourierStatisticsViewState.ContentState.LoadedState.Graph.Column(
                periodStart = date,
                periodEnd = dateRangeEnd,
                amount = value,
                captionLine1 = captionLine1,
                captionLine2 = captionLine2,
                isSelected = isSelected,
            )
        }
        // The graph carries the raw maximum for bar scaling and its currency-formatted text for
        // the axis label.
        return CourierStatisticsViewState.ContentState.LoadedState.Graph(
            maxAmount = maxValue,
            maxAmountText = maxValueFormatted,
            columns = columns,
        )
    }

    /**
     * Formats the section title and each line's title and description through the template
     * formatter. An icon is mapped only when the line has one.
     */
    private fun buildSection(
        id: String,
        titleTemplate: ApiTemplate,
        lines: List<PeriodStatistics.PeriodStatisticsLine>,
    ): CourierStatisticsViewState.ContentState.LoadedState.CollapsableSection? {
        val title = apiTemplateFormatter.format(titleTemplate)
        val viewLines = lines.map { apiLine ->
            CourierStatisticsViewState.ContentState.LoadedState.CollapsableSection.Line(
                icon = apiLine.icon?.let { DetailIconMapper.getIconRes(it) },
                title = apiTemplateFormatter.format(apiLine.title),
                amount = apiTemplateFormatter.format(apiLine.description),
            )
        }
        // An empty line list yields null instead of an empty section, and the caller then drops
        // it.
        return if (viewLines.isNotEmpty()) {
            CourierStatisticsViewState.ContentState.LoadedState.CollapsableSection(
                id = id,
                title = title,
                lines = viewLines,
            )
        } else {
            null
        }
    }
}
