package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * One booked or worked shift inside a calendar day: its time interval and its pay.
 */
class EventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    data class Event(
        val eventDate: LocalDate,
        val start: LocalTime,
        val end: LocalTime,
        val money: String,
    )
}
