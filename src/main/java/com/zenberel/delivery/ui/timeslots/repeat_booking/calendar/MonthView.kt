/*
 * Lays out one month as a grid: a weekday header row, then six WeekRow containers, each holding
 * seven cells separated by weighted spacers. Days of the displayed month become DayView cells
 * styled by dayStateProvider, and days outside it become blank 40dp placeholders. Changing
 * displayedMonth empties every row, moves the DayViews into a reuse pool and rebuilds the grid.
 * refreshDayStates only restyles the days already shown. Weeks start on the weekday taken from the
 * server config.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import clock.ClockProvider
import app.ui.binding.DayViewBinding
import my.delivery.R
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import ru.mibetec.base.utils.viewDpToPx
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.model.appconfig.AppConfigProvider

class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val locale = SharedPreferencesCountryProvider.getProvider().effectiveLanguage.systemLocale
    val firstDayOfWeek = AppConfigProvider.getInstance().serverConfig.weekStart.toDateTimeConstant()

    var displayedMonth: YearMonth = YearMonth.now()

        set(value) {
            field = value
            recycleDayViews()
            populateDays()
        }

    var dayStateProvider: (LocalDate) -> DayState = { DayState.UNAVAILABLE }

    var onDayClickedListener: (LocalDate) -> Unit = { }

    /**
     * Holds the six week rows in display order; the header row is not in this list, so recycling
     * never clears it.
     */
    private val weekRows = mutableListOf<WeekRow>()
    /**
     * Holds the DayViews currently in the grid; recycledDayViews is the pool they move to when the
     * month changes.
     */
    private val dayViews = mutableListOf<DayView>()
    private val recycledDayViews = mutableListOf<DayView>()
    private val inflater = LayoutInflater.from(context)

    init {
        orientation = VERTICAL
        addWeekdayHeader()
        createWeekRows()
        populateDays()
    }

    private fun addWeekdayHeader() {
        val weekRow = WeekRow(context)
        // Any week would do for the header; today's week is rewound to its first day so the seven
        // labels start at firstDayOfWeek.
        var currentDay = getStartOfWeek(ClockProvider.instance.today())

        repeat(7) {
            DayViewBinding.inflate(inflater, weekRow, false).root.apply {
                text = currentDay.dayOfWeek().getAsShortText(locale)
                setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                weekRow.addView(this)
                // Six spacers go between the seven cells, none after the last.
                if (it != 6) {
                    weekRow.addView(
                        View(context),
                        LayoutParams(0, 0).apply { weight = 1f }
                    )
                }
                currentDay = currentDay.plusDays(1)
            }
        }
        addView(
            weekRow,
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private fun createWeekRows() {
        val rows = List(6) { WeekRow(context) }
        weekRows.addAll(rows)
        rows.forEach {
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    private fun populateDays() {
        val monthStart = displayedMonth.toLocalDate(1)
        val monthEnd = displayedMonth.plusMonths(1).toLocalDate(1)
        // The grid starts on the first day of the week, so the leading cells before monthStart
        // become placeholders.
        var currentDay = getStartOfWeek(monthStart)

        for (i in 0 until 6) {
            val weekRow = weekRows[i]
            weekRow.visibility = View.VISIBLE

            for (j in 0 until 7) {
                if (currentDay.isBefore(monthStart) || !currentDay.isBefore(monthEnd)) {
                    // день не входит в показываемый месяц
                    weekRow.addView(View(context), dpToPx(40), dpToPx(40))
                } else {
                    // день входит в показываемый месяц
                    // показываем его
                    val dayView = obtainRecycledDayView() ?: createNewDayView(weekRow)
                    dayView.day = currentDay
                    dayView.state = dayStateProvider(currentDay)
                    dayViews += dayView
                    weekRow.addView(dayView)
                }

                if (j != 6) {
                    // пустое пространство между днями внутри строки
                    weekRow.addView(
                        View(context),
                        LayoutParams(0, 0).apply { weight = 1f }
                    )
                }

                currentDay = currentDay.plusDays(1) // увеличиваем счетчик
            }

            // Example: with weeks starting Monday, a 28-day month whose first day is a Monday
            // reaches monthEnd after the fourth row, so two rows stay hidden. A 31-day month
            // starting on the last day of the week needs all six rows.
            if (!currentDay.isBefore(monthEnd)) {
                // текущее начало недели перешло за границу месяца
                // значит больше недель не нужно вообще
                break
            }
        }
    }

    private fun getStartOfWeek(day: LocalDate): LocalDate {
        var startOfWeek = day
        // Steps back one day at a time, and returns the day itself when it already falls on
        // firstDayOfWeek.
        while (startOfWeek.dayOfWeek != firstDayOfWeek) {
            startOfWeek = startOfWeek.minusDays(1)
        }
        return startOfWeek
    }

    private fun recycleDayViews() {
        recycledDayViews.addAll(dayViews)
        weekRows.forEach {
            // This also drops the spacers and placeholders; only DayViews are kept, through the
            // pool.
            it.removeAllViews()
            it.visibility = GONE
        }
        dayViews.clear()
    }

    private fun createNewDayView(container: ViewGroup): DayView {
        return DayViewBinding.inflate(inflater, container, false).root.apply {
            // The forwarding lambda reads MonthView's listener at click time, so a later
            // replacement of onDayClickedListener also reaches pooled views.
            onDayClickedListener = {
                this@MonthView.onDayClickedListener(it)
            }
        }
    }

    private fun obtainRecycledDayView() = if (recycledDayViews.isEmpty()) null else recycledDayViews.removeAt(
        0
    )

    fun refreshDayStates() {
        dayViews.forEach {
            // Placeholders are not in dayViews, so only real days of the month are restyled.
            it.state = dayStateProvider(it.day)
        }
    }
}
