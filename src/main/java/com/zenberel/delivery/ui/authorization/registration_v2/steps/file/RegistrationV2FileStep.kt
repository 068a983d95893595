/*
 * Cicerone screen for one file-upload registration step: it builds the step fragment for the given
 * index and keys the screen by that index, so stepIndex 3 gives "registration_step_3".
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RegistrationV2FileStep(private val stepIndex: Int) : FragmentScreen {
    override val screenKey: String get() = "registration_step_$stepIndex"

    override fun createFragment(factory: FragmentFactory): RegistrationV2FileStepFragment = RegistrationV2FileStepFragment.newInstance(stepIndex)
}
