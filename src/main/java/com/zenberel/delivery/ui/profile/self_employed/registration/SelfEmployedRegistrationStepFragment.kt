/*
 * Base for registration step screens. On each resume it reports the step as opened, along with
 * every step before it.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class SelfEmployedRegistrationStepFragment<P:BaseMoxyPresenter<*>> : BaseMoxyFragment<P>() {
    abstract val currentStep: SelfEmployedRegistrationStep

    override fun onResume() {
        super.onResume()
        val currentStepValue = currentStep.ordinal
        // For example, if currentStep has ordinal 2, steps 0 and 1 are tracked with true, and then
        // the current step is tracked with false.
        for (i in 0 until currentStepValue) {
            val step = SelfEmployedRegistrationStep.values()[i]
            step.trackStepOpened(true)
        }
        currentStep.trackStepOpened(false)
    }
}
