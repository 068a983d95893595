/*
 * Shows a bottom panel with two wheels over the 24 whole hours of a day and reports the picked
 * pair through a callback. Each wheel's value is an index into times, so a value of 9 stands for
 * 09:00. setTimeInterval moves the wheels by hour only and drops minutes. The button reads the
 * wheels back as LocalTime values. init sets the labels to HH:mm through setFormatter, and callers
 * may replace them.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TimeIntervalPickerBinding
import my.delivery.R
import org.joda.time.LocalTime
import ru.mibetec.base.ui.bottom_panel.BottomPanel

/**
 * Bottom panel of the timeslot filter with two wheels, "since" and "until", over the hours of a
 * day. Its button reports the picked interval and collapses the panel.
 */
class TimeslotsFilterTimeIntervalPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val panel = BottomPanel(context)
    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_front))
    }
    private val binding = TimeIntervalPickerBinding.inflate(LayoutInflater.from(context), content)
    /**
     * Index i holds i:00, so wheel positions 0 to 23 map straight to hours: position 13 gives
     * 13:00.
     */
    private val times = (0 until HOURS_IN_DAY).map { LocalTime(it, 0) }
    private var onDateSelected: ((LocalTime, LocalTime) -> Unit)? = null

    init {
        panel.addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        listOf(binding.sinceTimePicker, binding.untilTimePicker).forEach {
            it.minValue = 0
            it.maxValue = times.size - 1
            // With wrapping off, scrolling past 23:00 stops there instead of jumping back to
            // 00:00.
            it.wrapSelectorWheel = false
        }
        setFormatter { it.toString("HH:mm") }
        binding.button.setText(R.string.done)
        binding.button.setOnClickListener {
            // The pair is reported in whatever order it was picked. Since 18 and until 9 yield
            // 18:00 and 09:00.
            onDateSelected?.invoke(times[binding.sinceTimePicker.value], times[binding.untilTimePicker.value])
            collapse(true)
        }
    }

    fun setFormatter(formatter: (LocalTime) -> String) {
        // Both wheels share one label array with one label per hour, so its length matches
        // maxValue + 1.
        val labels = times.map(formatter).toTypedArray()
        binding.sinceTimePicker.displayedValues = labels
        binding.untilTimePicker.displayedValues = labels
    }

    fun setOnDateSelected(callback: (since: LocalTime, until: LocalTime) -> Unit) {
        onDateSelected = callback
    }

    /** Puts each wheel on the hour of the given time. */
    fun setTimeInterval(since: LocalTime, until: LocalTime) {
        binding.sinceTimePicker.value = since.hourOfDay
        binding.untilTimePicker.value = until.hourOfDay
    }

    fun getPosition(): BottomPanel.Position = panel.position

    fun setOnPositionChangedCallback(callback: BottomPanel.OnPositionChangedCallback?) =
        panel.setOnPositionChangedCallback(callback)

    fun collapse(animated: Boolean) = panel.collapse(animated)

    fun expand(animated: Boolean) = panel.expand(animated)

    private companion object {
        const val HOURS_IN_DAY = 24
    }
}
