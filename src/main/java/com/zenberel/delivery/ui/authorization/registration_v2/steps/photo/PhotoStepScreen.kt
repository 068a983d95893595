/*
 * Cicerone screen that builds the photo step fragment for one registration step index; the key
 * embeds the index, so each step is a separate screen.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class PhotoStepScreen(private val stepIndex: Int) : FragmentScreen {

    override val screenKey: String
        get() = "registration_step_$stepIndex"

    override fun createFragment(factory: FragmentFactory): RegistrationV2PhotoStepFragment {
        return RegistrationV2PhotoStepFragment.newInstance(stepIndex = stepIndex)
    }
}
