/*
 * Keeps the chosen date, start and end as Joda local date-times and drives three wheels from them.
 * A date change rebuilds the start list, and every start change rebuilds the end list; each keeps
 * the previous choice if it is still offered, else takes the first entry. Clicks and centered
 * positions feed the same select functions, and clicks also scroll their wheel.
 */
package ru.mibetec.ui.time_interval_picker

import java.util.Date
import my.delivery.R
import navigation.Router
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import time.Clock

/**
 * Picks a time interval inside one day: the date wheel offers [DAYS] days from today, the time
 * wheels go in [STEP_MINUTES] steps; the end always lies after the start. Submitting hands the
 * interval to [onIntervalSelected] and leaves the screen.
 */
class DateTimeIntervalPickerPresenter(
    private val strings: Strings,
    private val clock: Clock,
    defaultStart: Date?,
    defaultEnd: Date?,
    private val router: Router,
    private val onIntervalSelected: (Date, Date) -> Unit,
) : BaseMoxyPresenter<DateTimeIntervalPickerView>() {

    /**
     * Read once at construction and compared by dates, startTimesOf and dateLabel; it must stay
     * above dates, whose initializer calls startTimesOf. Of the 15 candidates in 0..DAYS, dates
     * keeps 14: today to 13 days on while today still has a start, else tomorrow to 14 days on.
     */
    private val today: LocalDate = clock.now().toLocalDate()
    // Late in the day, once no start is left today, the days begin with tomorrow.
    private val dates: List<LocalDate> = (0..DAYS).map { today.plusDays(it) }.filter { startTimesOf(it).isNotEmpty() }.take(DAYS)
    private var startTimes: List<LocalDateTime> = emptyList()
    private var endTimes: List<LocalDateTime> = emptyList()

    private var selectedDate: LocalDate
    private var selectedStart: LocalDateTime? = defaultStart?.let { LocalDateTime.fromDateFields(it) }
    private var selectedEnd: LocalDateTime? = defaultEnd?.let { LocalDateTime.fromDateFields(it) }

    /**
     * Runs after selectedStart is set, because Kotlin initializes in declaration order. dates
     * always has entries, since only today can be filtered out.
     */
    init {
        // A default outside the offered days falls back to the first of them.
        selectedDate = selectedStart?.toLocalDate()?.takeIf { it in dates } ?: dates.first()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitle(strings.getString(R.string.done))
        viewState.setDates(dates.map { it to dateLabel(it) })
        viewState.scrollDates(dates.indexOf(selectedDate), false)
        updateStartTimes(false)
    }

    fun onDateClicked(date: LocalDate) {
        selectDate(date)
        viewState.scrollDates(dates.indexOf(date), true)
    }

    fun onDateCentered(position: Int) {
        // Out-of-range positions are ignored. selectDate returns early for the current date, so
        // repeated centering of the same item does not rebuild the lists.
        dates.getOrNull(position)?.let(::selectDate)
    }

    fun onStartTimeClicked(time: LocalDateTime) {
        selectStart(time, smooth = true)
        viewState.scrollStartTime(startTimes.indexOf(time), true)
    }

    fun onStartTimeCentered(position: Int) {
        startTimes.getOrNull(position)?.let { selectStart(it, smooth = false) }
    }

    fun onEndTimeClicked(time: LocalDateTime) {
        selectedEnd = time
        viewState.scrollEndTime(endTimes.indexOf(time), true)
    }

    fun onEndTimeCentered(position: Int) {
        endTimes.getOrNull(position)?.let { selectedEnd = it }
    }

    fun onSubmitClicked() {
        // Submitting without a start or end does nothing and keeps the screen open. toDate reads
        // the local date-time in the device's default time zone.
        val start = selectedStart ?: return
        val end = selectedEnd ?: return
        onIntervalSelected(start.toDate(), end.toDate())
        router.exit()
    }

    private fun selectDate(date: LocalDate) {
        if (date == selectedDate) return
        selectedDate = date
        // The chosen times move to the new day, keeping their time of day.
        selectedStart = selectedStart?.let { date.toLocalDateTime(it.toLocalTime()) }
        selectedEnd = selectedEnd?.let { date.toLocalDateTime(it.toLocalTime()) }
        updateStartTimes(false)
    }

    private fun selectStart(time: LocalDateTime, smooth: Boolean) {
        selectedStart = time
        // The old end survives only if it is still offered after the new start. For example, start
        // 10:00 with end 12:00, then start 13:00, gives end 13:30.
        updateEndTimes(smooth)
    }

    private fun updateStartTimes(smooth: Boolean) {
        startTimes = startTimesOf(selectedDate)
        viewState.setStartTimes(startTimes.map { it to timeLabel(it) })
        val start = selectedStart?.takeIf { it in startTimes } ?: startTimes.firstOrNull()
        selectedStart = start
        viewState.scrollStartTime(startTimes.indexOf(start).coerceAtLeast(0), smooth)
        updateEndTimes(smooth)
    }

    private fun startTimesOf(date: LocalDate): List<LocalDateTime> {
        val dayStart = date.toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT)
        // Today starts at the next step after now; the last start leaves room for one step.
        val now = clock.now().toLocalDateTime()
        // STEPS_PER_DAY is 48, giving 00:00 to 23:30. For today with now at 14:10 the first start
        // is 14:30; at exactly 14:30 it is 15:00, because isAfter is strict.
        return (0 until STEPS_PER_DAY).map { dayStart.plusMinutes(it * STEP_MINUTES) }
            .filter { date != today || it.isAfter(now) }
    }

    private fun updateEndTimes(smooth: Boolean) {
        val start = selectedStart
        val dayEnd = selectedDate.plusDays(1).toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT)
        // Ends run in steps from one step after the start up to next midnight inclusive. A 09:00
        // start offers 09:30 through 00:00, 30 entries, and a 23:30 start offers only 00:00.
        endTimes = if (start == null) emptyList() else generateSequence(start.plusMinutes(STEP_MINUTES)) { it.plusMinutes(STEP_MINUTES) }
            .takeWhile { !it.isAfter(dayEnd) }
            .toList()
        viewState.setEndTimes(endTimes.map { it to timeLabel(it) })
        val end = selectedEnd?.takeIf { it in endTimes } ?: endTimes.firstOrNull()
        selectedEnd = end
        viewState.scrollEndTime(endTimes.indexOf(end).coerceAtLeast(0), smooth)
    }

    private fun dateLabel(date: LocalDate): CharSequence =
        if (date == today) strings.getString(R.string.today) else date.toString("EE, d MMM")

    private fun timeLabel(time: LocalDateTime): CharSequence = time.toString("HH:mm")

    private companion object {
        const val DAYS = 14
        const val STEP_MINUTES = 30
        const val STEPS_PER_DAY = 24 * 60 / STEP_MINUTES
    }
}
