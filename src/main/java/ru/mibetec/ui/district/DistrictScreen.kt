package ru.mibetec.ui.district

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The preferred district step of the authorization flow.
 */
class DistrictScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): DistrictFragment = DistrictFragment.create()
}
