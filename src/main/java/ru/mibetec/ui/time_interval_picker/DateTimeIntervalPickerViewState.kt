/*
 * Mirrors the view's declared strategies by hand: AddToEndSingle methods use latest and
 * OneExecution methods use once. Each is tagged with its own method name, so no method replaces
 * another.
 */
package ru.mibetec.ui.time_interval_picker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Moxy view state of [DateTimeIntervalPickerView]: the lists are kept (latest per method) and
 * replayed, scrolls run once.
 */
class DateTimeIntervalPickerViewState : OnceViewState<DateTimeIntervalPickerView>(), DateTimeIntervalPickerView {

    override fun setTitle(title: CharSequence) = latest("setTitle") { it.setTitle(title) }
    override fun setDates(dates: List<Pair<LocalDate, CharSequence>>) = latest("setDates") { it.setDates(dates) }
    /**
     * A view attaching later gets the lists again but no scroll command.
     */
    override fun scrollDates(position: Int, smooth: Boolean) = once("scrollDates") { it.scrollDates(position, smooth) }
    override fun setStartTimes(times: List<Pair<LocalDateTime, CharSequence>>) = latest("setStartTimes") { it.setStartTimes(times) }
    override fun scrollStartTime(position: Int, smooth: Boolean) = once("scrollStartTime") { it.scrollStartTime(position, smooth) }
    override fun setEndTimes(times: List<Pair<LocalDateTime, CharSequence>>) = latest("setEndTimes") { it.setEndTimes(times) }
    override fun scrollEndTime(position: Int, smooth: Boolean) = once("scrollEndTime") { it.scrollEndTime(position, smooth) }
}

/**
 * Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
 */
class `DateTimeIntervalPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new instance on each call, so no state is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = DateTimeIntervalPickerViewState()
}
