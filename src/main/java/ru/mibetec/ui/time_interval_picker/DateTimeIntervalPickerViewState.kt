package ru.mibetec.ui.time_interval_picker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Moxy view state of [DateTimeIntervalPickerView]: the lists are kept (latest per method) and
 * replayed, scrolls run once.
 */
class DateTimeIntervalPickerViewState : MvpViewState<DateTimeIntervalPickerView>(), DateTimeIntervalPickerView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (DateTimeIntervalPickerView) -> Unit) {
        val command = object : ViewCommand<DateTimeIntervalPickerView>(tag, strategy) {
            override fun apply(view: DateTimeIntervalPickerView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    // The latest call per method, by its tag: the commands here share one class, which AddToEndSingleStrategy compares.
    private fun single(tag: String, action: (DateTimeIntervalPickerView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun once(tag: String, action: (DateTimeIntervalPickerView) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    override fun setTitle(title: CharSequence) = single("setTitle") { it.setTitle(title) }
    override fun setDates(dates: List<Pair<LocalDate, CharSequence>>) = single("setDates") { it.setDates(dates) }
    override fun scrollDates(position: Int, smooth: Boolean) = once("scrollDates") { it.scrollDates(position, smooth) }
    override fun setStartTimes(times: List<Pair<LocalDateTime, CharSequence>>) = single("setStartTimes") { it.setStartTimes(times) }
    override fun scrollStartTime(position: Int, smooth: Boolean) = once("scrollStartTime") { it.scrollStartTime(position, smooth) }
    override fun setEndTimes(times: List<Pair<LocalDateTime, CharSequence>>) = single("setEndTimes") { it.setEndTimes(times) }
    override fun scrollEndTime(position: Int, smooth: Boolean) = once("scrollEndTime") { it.scrollEndTime(position, smooth) }
}

/**
 * Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
 */
class `DateTimeIntervalPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DateTimeIntervalPickerViewState()
}
