/*
 * Presenter for a registration step whose first block is a photo field, either one image or a pair
 * of images. On first attach it fills every label from the form, step and string resources, then
 * sets the buttons from the field's state. Camera results arrive through onPhotoSelected, which
 * stores the bitmap in the field and asks the coordinator to advance. For a pair, the
 * awaitingFirstPhoto flag links two picker rounds in order: first photo, then second.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import android.graphics.Bitmap
import com.zenberel.delivery.model.registration.form.structure.ImagePairField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.TitledField as RegistrationImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepActions
import my.delivery.R
import navigation.RegistrationCoordinator
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened

class RegistrationV2PhotoStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val coordinator: RegistrationCoordinator,
    private val strings: Strings
) : BaseMoxyPresenter<RegistrationV2PhotoStepView>(), RegistrationStepActions {

    /**
     * Only the step's first block is used; an empty block list throws NoSuchElementException, and
     * a block that is not a TitledField throws ClassCastException.
     */
    private val photoField = registrationStep.blocks.first() as RegistrationImageField

    /**
     * Set while the first photo of an image pair is being picked
     */
    private var awaitingFirstPhoto = false

    /**
     * Runs once per presenter, so labels and buttons are set up only once; Moxy replays them to a
     * recreated view. The subtitle shows a one-based position, e.g. index 2 in a form of 5 visible
     * steps gives current_step "3" and total_steps "5".
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setTitle(strings.getString(registrationStep.title))
        viewState.setSubtitle(
            strings.formatPairs(
                R.string.registration_step_title,
                "current_step" to (registrationStep.index + 1).toString(),
                "total_steps" to registrationForm.visibleStepCount.toString()
            )
        )
        viewState.setSkipButtonTitle(strings.getString(R.string.common_skip))
        // A zero resource id means the field has no hint or no explanation layout, so that view
        // call is skipped.
        if (photoField.hint != 0) {
            viewState.setPhotoDescription(strings.getString(photoField.hint))
        }
        viewState.setRetakeButtonTitle(strings.getString(R.string.registration_retake_photo_button))
        viewState.setRetakeDescription(strings.getString(R.string.registration_retake_photo_description))
        if (photoField.explanationLayout != 0) {
            viewState.setContentLayout(photoField.explanationLayout)
        }

        // The skip button shows only for fields that are not required, since skipping advances
        // without a photo.
        if (photoField.isRequired2) {
            viewState.hideSkipButton()
        } else {
            viewState.showSkipButton()
        }

        updateViewState()

        Analytics.logEvent(RegistrationFormOpened(registrationStep.index))
    }

    /**
     * Called through RegistrationStepActions; both methods only forward to the view so the
     * continue button and its progress bar swap.
     */
    override fun showNextButton() {
        viewState.showContinueButton()
    }

    override fun showProgress() {
        viewState.showProgress()
    }

    /**
     * With a complete field, continue advances the step; otherwise the same button starts photo
     * capture. Its title is set to match in updateViewState.
     */
    fun onContinueClicked() {
        if (photoField.isComplete) {
            coordinator.onStepCompleted(registrationStep.index)
        } else {
            pickPhotoForStep()
        }
    }

    /**
     * On the last step the photo is stored but no automatic advance happens; the user must press
     * continue, whose title then becomes the register text. For a pair: a first result stores
     * firstValue and opens the picker again for secondPhoto. A second result stores secondValue
     * and advances.
     */
    fun onPhotoSelected(photo: Bitmap) {

        when (val block = photoField) {

            is RegistrationSingleImageField -> {
                block.image = photo
                if (!registrationStep.isLast()) {
                    coordinator.onStepCompleted(registrationStep.index)
                }
            }

            is ImagePairField -> {
                if (awaitingFirstPhoto) {
                    awaitingFirstPhoto = false
                    block.firstValue = photo
                    viewState.openImagePicker(block.secondPhoto)
                } else {
                    block.secondValue = photo
                    if (!registrationStep.isLast()) {
                        coordinator.onStepCompleted(registrationStep.index)
                    }
                }
            }
        }

        updateViewState()
    }

    fun onUploadPhotoClicked() {
        pickPhotoForStep()
    }

    /**
     * Advances even when the field is incomplete; the button is shown only when the field is not
     * required.
     */
    fun onSkipClicked() {
        coordinator.onStepCompleted(registrationStep.index)
    }

    fun onBackPressed() {
        coordinator.onStepBackPressed(registrationStep.index)
    }

    /**
     * A complete field shows the retake controls, and continue then reads register on the last
     * step or continue elsewhere. An incomplete field hides them, and continue reads upload photo.
     */
    private fun updateViewState() {
        if (photoField.isComplete) {
            viewState.showRetakeButtons()
            if (registrationStep.isLast()) {
                viewState.setContinueButtonTitle(strings.getString(R.string.registration_register))
            } else {
                viewState.setContinueButtonTitle(strings.getString(R.string.registration_continue))
            }
        } else {
            viewState.hideRetakeButtons()
            viewState.setContinueButtonTitle(strings.getString(R.string.registration_upload_photo))
        }
    }

    /**
     * A pair always restarts from the first photo, so a retake replaces both images. A field of
     * any other kind opens no picker.
     */
    private fun pickPhotoForStep() {
        when (val block = photoField) {
            is RegistrationSingleImageField -> {
                viewState.openImagePicker(block.photo)
            }
            is ImagePairField -> {
                awaitingFirstPhoto = true
                viewState.openImagePicker(block.firstPhoto)
            }
        }
    }
}
