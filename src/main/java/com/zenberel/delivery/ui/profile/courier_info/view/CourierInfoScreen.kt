/*
 * Cicerone screen that builds its fragment through CourierInfoFragment.newInstance with the
 * back-button flag, which defaults to false, rather than through the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class CourierInfoScreen(private val showBackButton: Boolean = false) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): CourierInfoFragment {
        return CourierInfoFragment.newInstance(showBackButton)
    }
}
