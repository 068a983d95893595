package ru.mibetec.ui.time_interval_picker

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Three wheels: the date, the start time and the end time. Each list pairs the value with its
 * label; scrolling runs once and is not replayed.
 */
@AddToEndSingle
interface DateTimeIntervalPickerView : MvpView {
    fun setTitle(title: CharSequence)

    fun setDates(dates: List<Pair<LocalDate, CharSequence>>)

    @OneExecution
    fun scrollDates(position: Int, smooth: Boolean)

    fun setStartTimes(times: List<Pair<LocalDateTime, CharSequence>>)

    @OneExecution
    fun scrollStartTime(position: Int, smooth: Boolean)

    fun setEndTimes(times: List<Pair<LocalDateTime, CharSequence>>)

    @OneExecution
    fun scrollEndTime(position: Int, smooth: Boolean)
}
