package ru.mibetec.ui.time_interval_picker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.Date

/**
 * The date and time interval picker; either bound may be null, the callback gets both.
 */
class TimeIntervalPickerScreen(
    private val initialStart: Date?,
    private val initialEnd: Date?,
    private val callback: (Date, Date) -> Unit,
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        DateTimeIntervalPickerFragment.create(initialStart, initialEnd, callback)
}
