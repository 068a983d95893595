package com.zenberel.delivery.ui.timeslots.list

import androidx.fragment.app.FragmentFactory
import cn.DateFormatter2
import k5.d_2
import org.joda.time.LocalDate

class TimeslotsListScreen(private val date: LocalDate) : d_2 {

    /**
     * Appending the formatted date makes this string differ per date, while the same date always
     * yields the same string.
     */
    override fun d(): String = "TimeslotsListScreen" + DateFormatter2.format(date)

    override fun a(factory: FragmentFactory): TimeslotsListFragment {
        return TimeslotsListFragment.newInstance(date)
    }

}
