/*
 * Cicerone screen that opens the region step fragment for a step index; the key embeds that index,
 * so index 2 gives registration_step_2.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RegionStepScreen(private val index: Int): FragmentScreen {

    override val screenKey: String get() {
        return "registration_step_${index}"
    }

    override fun createFragment(factory: FragmentFactory): RegistrationV2RegionStepFragment {
        return RegistrationV2RegionStepFragment.newInstance(index)
    }
}
