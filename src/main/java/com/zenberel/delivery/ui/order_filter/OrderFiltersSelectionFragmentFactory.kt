/*
 * A FlowScreen that builds the filter selection fragment with the working-mode flag it was given.
 */
package com.zenberel.delivery.ui.order_filter

import androidx.fragment.app.FragmentFactory
import ru.mibetec.base.ui.base.FlowScreen

class OrderFiltersSelectionFragmentFactory(private val enableWorkingModeOnSuccess: Boolean) :
    FlowScreen {
    override fun createFragment(factory: FragmentFactory): OrderFiltersSelectionFragment {
        return OrderFiltersSelectionFragment.newInstance(
            enableWorkingModeOnSuccess = enableWorkingModeOnSuccess
        )
    }
}
