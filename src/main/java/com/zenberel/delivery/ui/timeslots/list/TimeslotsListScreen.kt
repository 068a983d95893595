/*
 * Describes a navigation screen for one day's timeslot list, creating its fragment for that date.
 */
package com.zenberel.delivery.ui.timeslots.list

import androidx.fragment.app.FragmentFactory
import ru.mibetec.base.formatter.date.DateFormatter2
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.joda.time.LocalDate

class TimeslotsListScreen(private val date: LocalDate) : FragmentScreen {

    /**
     * Because the formatted date is part of the key, lists for different days are distinct
     * screens, while two screens for one date share a key.
     */
    override val screenKey: String get() = "TimeslotsListScreen" + DateFormatter2.format(date)

    override fun createFragment(factory: FragmentFactory): TimeslotsListFragment {
        return TimeslotsListFragment.newInstance(date)
    }

}
