/*
 * Navigation screen that opens the details dialog, passing the details through newInstance and not
 * through the supplied fragment factory.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import androidx.fragment.app.FragmentFactory
import ru.mibetec.base.ui.base.FlowScreen

class FullTariffDetailsScreen(
    private val details: FullTariffDetails,
) : FlowScreen {

    override fun createFragment(factory: FragmentFactory): FullTariffDetailsDialogFragment =
        FullTariffDetailsDialogFragment.newInstance(details)
}
