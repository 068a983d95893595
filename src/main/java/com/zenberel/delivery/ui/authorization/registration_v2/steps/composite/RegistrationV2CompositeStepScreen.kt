/*
 * Navigation screen that opens the composite step fragment for a given step index.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

class RegistrationV2CompositeStepScreen(private val stepIndex: Int) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = RegistrationV2CompositeStepFragment.newInstance(stepIndex)
    /**
     * The key includes the index, so step 2 gives "registration_step_2" and each step is a
     * distinct screen.
     */
    override val screenKey: String get() = "registration_step_${stepIndex}"
}
