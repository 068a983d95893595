package ru.mibetec.ui.courier.statistics.view

import androidx.fragment.app.FragmentFactory
import k5.d_2

/**
 * A factory that creates a new instance of a statistics screen.
 */
class CourierStatisticsFragmentFactory : d_2 {

    /**
     * Construction is delegated to newInstance, whatever factory is passed.
     */
    override fun a(factory: FragmentFactory): CourierStatisticsFragment {
        return CourierStatisticsFragment.newInstance()
    }
}
