package ru.mibetec.ui.courier.statistics.view

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * A factory that creates a new instance of a statistics screen.
 */
class CourierStatisticsFragmentFactory : FragmentScreen {

    /**
     * Construction is delegated to newInstance, whatever factory is passed.
     */
    override fun createFragment(factory: FragmentFactory): CourierStatisticsFragment {
        return CourierStatisticsFragment.newInstance()
    }
}
