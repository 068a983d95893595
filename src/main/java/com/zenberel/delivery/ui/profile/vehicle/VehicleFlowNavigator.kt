package com.zenberel.delivery.ui.profile.vehicle

import androidx.fragment.app.Fragment
import ru.mibetec.base.ui.base.BaseScreenActivity

/**
 * The vehicle steps are screens of SelectVehicleActivity: the next step goes on top of its
 * screen stack, and back returns to the previous step.
 */
internal class VehicleFlowNavigator(private val activity: BaseScreenActivity) {
    fun navigateTo(fragment: Fragment) = activity.openScreen(fragment)
}

internal val Fragment.flowNavigator: VehicleFlowNavigator
    get() = VehicleFlowNavigator(requireActivity() as BaseScreenActivity)

internal fun Fragment.getNavigator(): VehicleFlowNavigator = flowNavigator
