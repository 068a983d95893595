/*
 * Navigation screen that creates the top-up parameters fragment for a given analytics source. The
 * fragment factory argument is not used.
 */
package com.zenberel.delivery.ui.top_up.parameters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.analytics.events.TopUpEvents

class TopUpParametersScreenImpl(
    private val source: TopUpEvents.Source
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return TopUpParametersFragment.Companion.newInstance(source)
    }
}
