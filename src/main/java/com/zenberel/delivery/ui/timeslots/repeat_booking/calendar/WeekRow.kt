/*
 * Builds a horizontal row for one calendar week, with small vertical padding. Its weightSum of 6
 * matches the six weight-1 spacers that MonthView places between the seven cells.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import my.delivery.R

class WeekRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        weightSum = 6f
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.space_small)
        setPadding(0, verticalPadding, 0, verticalPadding)
    }
}
