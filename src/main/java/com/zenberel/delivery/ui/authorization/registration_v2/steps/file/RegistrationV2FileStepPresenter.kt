/*
 * Drives one file-upload registration step. It fills the view's texts on first attach, opens the
 * file picker, stores the chosen file in the step's file field, and tells the coordinator when the
 * step is completed or backed out of. After the initial setup and after a file is chosen,
 * refreshButtons sets the primary button title and the retake controls from two things: whether
 * the field holds a file and whether the step is last.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import com.zenberel.delivery.model.registration.form.structure.FileField as RegistrationFileField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepActions
import navigation.RegistrationCoordinator
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened
import java.io.File

class RegistrationV2FileStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val coordinator: RegistrationCoordinator,
    private val strings: Strings
) : BaseMoxyPresenter<RegistrationV2FileStepView>(), RegistrationStepActions {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setHeaderTitle(strings.getString(registrationStep.title))
        // Step numbers are shown one-based, so index 2 with a visibleStepCount of 5 gives
        // current_step "3" and total_steps "5".
        viewState.setSubtitle(
            strings.formatPairs(
                R.string.registration_step_title,
                "current_step" to (registrationStep.index + 1).toString(),
                "total_steps" to registrationForm.visibleStepCount.toString()
            )
        )

        viewState.setSkipButtonTitle(strings.getString(R.string.common_skip))
        // A zero resource id means the field has no hint, so the text is left unset; the
        // explanation layout below follows the same rule.
        if (fileField.hint != 0) {
            viewState.setHintText(strings.getString(fileField.hint))
        }
        viewState.setButtonTitle(strings.getString(R.string.registration_retake_file_button))
        viewState.setDescription(strings.getString(R.string.registration_retake_file_description))
        if (fileField.explanationLayout != 0) {
            viewState.setContentLayout(fileField.explanationLayout)
        }

        // A field with isRequired2 set cannot be skipped, so the skip button is hidden for it.
        if (fileField.isRequired2) viewState.hideSkipButton() else viewState.showSkipButton()

        refreshButtons()
        Analytics.logEvent(RegistrationFormOpened(registrationStep.index))
    }

    /**
     * The step's first block must be a file field; an empty block list or another block type makes
     * this cast throw while the presenter is being constructed.
     */
    private val fileField = registrationStep.blocks.firstOrNull() as RegistrationFileField

    /**
     * With a file already attached the button completes the step; without one it opens the picker
     * instead.
     */
    fun onNextClicked() = if (fileField.hasFile()) coordinator.onStepCompleted(registrationStep.index) else openFilePicker()

    fun onFileChosen(file: File) {
        fileField.file = file
        // On the last step the user stays here and finishes by pressing the primary button, now
        // titled for registering, which goes through onNextClicked.
        if (!registrationStep.isLast()) coordinator.onStepCompleted(registrationStep.index)
        refreshButtons()
    }

    fun onRetakeClicked() = openFilePicker()

    fun onSkipClicked() = coordinator.onStepCompleted(registrationStep.index)

    fun onBackPressed() = coordinator.onStepBackPressed(registrationStep.index)

    /**
     * Progress and normal states just swap the action button with its progress bar.
     */
    override fun showProgress() = viewState.showActionButtonProgress()

    override fun showNextButton() = viewState.hideActionButtonProgress()

    private fun openFilePicker() {
        viewState.launchFilePicker(fileField.supportedMimeTypes, fileField.maxSizeBytes)
    }

    private fun refreshButtons() {
        if (fileField.hasFile()) {
            viewState.showRetakeControls()
            if (registrationStep.isLast()) {
                viewState.setPrimaryButtonTitle(strings.getString(R.string.registration_register))
            } else {
                viewState.setPrimaryButtonTitle(strings.getString(R.string.registration_continue))
            }
        } else {
            viewState.hideRetakeControls()
            viewState.setPrimaryButtonTitle(strings.getString(R.string.registration_upload_file))
        }
    }
}
