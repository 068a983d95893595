/*
 * Keeps a month selector and a month grid on the same month. Setting baseDay moves both to that
 * day's month, and arrow clicks in the selector are forwarded to the grid. Day states and click
 * handling pass straight through to the grid.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import clock.ClockProvider
import app.ui.binding.CalendarViewBinding
import org.joda.time.LocalDate
import org.joda.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    var baseDay: LocalDate = ClockProvider.instance.today()

        set(value) {
            field = value
            val newMonth = YearMonth(value)
            // Assigning currentMonth does not fire the selector's change listener, so the grid has
            // to be updated separately on the next line.
            binding.monthSelectorView.currentMonth = newMonth
            binding.monthView.displayedMonth = newMonth
        }

    var dayStateProvider: (LocalDate) -> DayState
        get() = binding.monthView.dayStateProvider
        set(value) {
            binding.monthView.dayStateProvider = value
        }

    var onDayClickedListener: (LocalDate) -> Unit
        get() = binding.monthView.onDayClickedListener
        set(value) {
            binding.monthView.onDayClickedListener = value
        }

    init {
        binding.monthSelectorView.onCurrentMonthChangedListener = { newMonth ->
            binding.monthView.displayedMonth = newMonth
        }
    }

    fun refreshDays() {
        // Asks the state provider again for the days already shown, without rebuilding the grid.
        binding.monthView.refreshDayStates()
    }
}
