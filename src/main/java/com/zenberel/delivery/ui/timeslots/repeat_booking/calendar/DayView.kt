/*
 * Draws one calendar cell that shows a day-of-month number. Its colours and clickability follow
 * its DayState, and a click reports the stored date to onDayClickedListener.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import clock.ClockProvider
import my.delivery.R
import org.joda.time.LocalDate

class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val unavailableTextColor = ContextCompat.getColor(context, R.color.text_unimportant)
    private val availableTextColor = ContextCompat.getColor(context, R.color.text_primary)

    var onDayClickedListener: (LocalDate) -> Unit = {}

    var day: LocalDate = ClockProvider.instance.today()

        set(value) {
            field = value
            // Only the day-of-month number is shown, so the month is known only from the
            // surrounding grid.
            text = value.dayOfMonth.toString()
        }

    var state: DayState = DayState.UNAVAILABLE

        set(value) {
            field = value
            // BASE_DAY is drawn highlighted but cannot be clicked, like UNAVAILABLE; only
            // AVAILABLE and SELECTED accept clicks.
            when (value) {
                DayState.UNAVAILABLE -> {
                    isClickable = false
                    setTextColor(unavailableTextColor)
                    background = null
                }
                DayState.BASE_DAY -> {
                    isClickable = false
                    setTextColor(availableTextColor)
                    background = ContextCompat.getDrawable(context, R.drawable.bg_day_base)
                }
                DayState.AVAILABLE -> {
                    isClickable = true
                    setTextColor(availableTextColor)
                    background = ContextCompat.getDrawable(context, R.drawable.bg_day_available)
                }
                DayState.SELECTED -> {
                    isClickable = true
                    setTextColor(availableTextColor)
                    background = ContextCompat.getDrawable(context, R.drawable.bg_day_selected)
                }
            }
        }

    init {
        // Registering a click listener turns clickability on, so it is switched off afterwards; a
        // day stays inert until its state makes it clickable.
        setOnClickListener { notifyDayClicked() }
        isClickable = false
    }

    private fun notifyDayClicked() {
        // day is read at click time, so a reused view reports the date it was last given.
        onDayClickedListener(day)
    }
}
