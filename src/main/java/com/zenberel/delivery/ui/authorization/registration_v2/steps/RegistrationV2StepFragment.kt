/*
 * Base class for registration step screens. It reads the step index from the fragment arguments
 * and forwards progress and next-button requests through the presenter, which must also implement
 * RegistrationStepActions.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps

import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class RegistrationV2StepFragment<P> : BaseMoxyFragment<P>() where P : BaseMoxyPresenter<*>, P : RegistrationStepActions {

    companion object

    /**
     * The key must match the one written by newInstance. requireArguments throws if no arguments
     * were set, and a missing key reads as 0.
     */
    val stepIndex: Int by lazy {
        requireArguments().getInt("stepIndex")
    }

    fun showStepNextButton() {
        presenter.showNextButton()
    }

    fun showStepProgress() {
        presenter.showProgress()
    }

}
