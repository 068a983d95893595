/*
 * Presents one registration step. On first attach it pushes the title, a step-counter subtitle,
 * the button text and the step's blocks to the view. It then listens to each block, so visibility
 * changes become showBlock or hideBlock calls, and it removes those listeners on destroy. Next and
 * back are delegated to the coordinator with this step's index.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import com.zenberel.delivery.model.registration.form.structure.FormBlock
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepActions

import my.delivery.R

import navigation.RegistrationCoordinator

import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened

class RegistrationV2CompositeStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val coordinator: RegistrationCoordinator,
    private val strings: Strings,
) : BaseMoxyPresenter<RegistrationV2CompositeStepView>(), RegistrationStepActions {

    /**
     * Turns a block into a position with indexOf on the step's blocks. This is the same order
     * setBlocks used, so the position matches the fragment's blockIndex.
     */
    private val blockListener = object : FormBlock.VisibilityListener {
        override fun onVisibilityChanged(block: FormBlock, visible: Boolean) {
            val blockIndex = getRegistrationStep().blocks.indexOf(block)
            if (visible) {
                viewState.showBlock(blockIndex)
            } else {
                viewState.hideBlock(blockIndex)
            }
        }
    }

    /**
     * Goes through viewState, so the command reaches the view even if it arrives while the view is
     * detached.
     */
    override fun showProgress() {
        viewState.showProgress()
    }

    override fun showNextButton() {
        viewState.showNextButton()
    }

    /**
     * Unregisters from every block so the blocks no longer call into this presenter after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        registrationStep.blocks.forEach {
            it.removeListener(blockListener)
        }
    }

    fun getRegistrationStep(): RegistrationStep = registrationStep

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        with(viewState) {
            setTitle(strings.getString(registrationStep.title))
            // The step index is zero-based, so step index 0 of a form with 4 visible steps gives
            // current_step "1" and total_steps "4".
            setSubtitle(
                strings.formatPairs(
                    R.string.registration_step_title,
                    "current_step" to (registrationStep.index + 1).toString(),
                    "total_steps" to registrationForm.visibleStepCount.toString(),
                )
            )

            if (registrationStep.isLast()) {
                setButtonText(strings.getString(R.string.registration_register))
            } else {
                setButtonText(strings.getString(R.string.registration_continue))
            }

            // Blocks are handed to the view before listeners are registered, so the fragments are
            // already requested when the first visibility event arrives.
            setBlocks(registrationStep.blocks)
        }

        registrationStep.blocks.forEach { block ->
            block.addListener(blockListener)
        }
        Analytics.logEvent(RegistrationFormOpened(registrationStep.index))
    }

    fun onNextClicked() {
        coordinator.onStepCompleted(registrationStep.index)
    }

    fun onBackPressed() {
        coordinator.onStepBackPressed(registrationStep.index)
    }

}
