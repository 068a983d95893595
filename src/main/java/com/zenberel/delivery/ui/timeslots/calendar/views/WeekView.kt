package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TimeslotsWeekBinding

/**
 * One week of the timeslot calendar: its title and its seven [DayView] cells.
 */
class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = TimeslotsWeekBinding.inflate(LayoutInflater.from(context), this, true)
}
