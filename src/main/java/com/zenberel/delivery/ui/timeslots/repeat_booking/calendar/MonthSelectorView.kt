/*
 * Shows the current month's name between a previous arrow and a next arrow, and moves one month
 * per click. Every change goes through the currentMonth setter, which redraws the title and the
 * arrows. Clicks then notify onCurrentMonthChangedListener, but assignments from code do not.
 * Arrow navigation is bounded to the month before and the month after the one current when the
 * view was built.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import app.ui.binding.MonthSelectorBinding
import my.delivery.R
import org.joda.time.LocalTime
import org.joda.time.YearMonth
import ru.mibetec.base.formatter.date.DateFormatter

class MonthSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var currentMonth: YearMonth = YearMonth.now()

        set(value) {
            field = value
            updateTitle()
            updateArrowButtons()
        }

    /**
     * Both bounds come from the month at construction: for month M the range is M-1 to M+1. They
     * do not move when currentMonth is assigned later.
     */
    private val minMonth = currentMonth.minusMonths(1)
    private val maxMonth = currentMonth.plusMonths(1)

    var onCurrentMonthChangedListener: (YearMonth) -> Unit = {}

    private val binding = MonthSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        updateTitle()
        updateArrowButtons()

        binding.previousMonthButton.setOnClickListener {
            onPreviousMonthClicked()
        }

        binding.nextMonthButton.setOnClickListener {
            onNextMonthClicked()
        }
    }

    private fun onPreviousMonthClicked() {
        // The setter runs first, so the listener receives the already updated month.
        currentMonth = currentMonth.minusMonths(1)
        onCurrentMonthChangedListener(currentMonth)
    }

    private fun onNextMonthClicked() {
        currentMonth = currentMonth.plusMonths(1)
        onCurrentMonthChangedListener(currentMonth)
    }

    private fun setArrowEnabled(button: ImageButton, enabled: Boolean) {
        if (enabled) {
            button.isEnabled = true
            button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_55))
        } else {
            button.isEnabled = false
            button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_20))
        }
    }

    private fun updateArrowButtons() {
        // An arrow is disabled only while currentMonth equals its bound, so arrow clicks alone
        // cannot leave the range.
        setArrowEnabled(binding.previousMonthButton, currentMonth != minMonth)
        setArrowEnabled(binding.nextMonthButton, currentMonth != maxMonth)
    }

    private fun updateTitle() {
        binding.titleView.text = DateFormatter.instance.format(
            DateFormatter.Format.MONTH_NOMINATIVE,
            currentMonth.toLocalDate(15).toDateTime(LocalTime.MIDNIGHT)
        ).capitalize()
    }
}
