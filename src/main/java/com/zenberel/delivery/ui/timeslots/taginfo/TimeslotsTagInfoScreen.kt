/*
 * Opens the tag info page for a day inside a bottom-panel flow fragment whose screen is the tag
 * info fragment.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.joda.time.LocalDate
import ru.mibetec.base.ui.base.FlowScreen
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment

class TimeslotsTagInfoScreen(val day: LocalDate) : FlowScreen {
    override fun createFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment {
        return TrivialBottomPanelFlowFragment.newInstance({
            // Builds a new tag info fragment for the same day each time the flow asks this screen
            // for one.
            FragmentScreen {
                TimeslotsTagInfoFragment.newInstance(day)
            }
        })
    }
}
