/*
 * Gives the navigator a screen that builds a new SelfEmploymentCompleteFragment each time it is
 * opened; the FragmentFactory argument goes unused.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelfEmploymentCompleteFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelfEmploymentCompleteFragment {
        return SelfEmploymentCompleteFragment.create()
    }
}
