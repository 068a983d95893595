/*
 * Shows the documents step of self-employed registration, passes user input to the presenter and
 * lets the presenter update the screen through the SelfEmployedDocumentsView methods.
 * onViewCreated maps each field to its widget in fieldViews and attaches listeners: text edits go
 * to onFieldChanged, and photo clicks open the camera with the photo type stored in an intent
 * extra. When the camera returns, onActivityResult passes the result to SelectImageUtils, whose
 * callback loads the bitmap, reads the type back and posts onPhotoSelected to the main thread. The
 * per-field setters only work between onViewCreated and onDestroyView, while fieldViews is filled.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepFragment
import com.zenberel.utils.BitmapLoader
import com.zenberel.utils.SelectImageUtils
import app.ui.binding.SelfEmployedDocumentsFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.io.File
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.views.PhotoField
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.ui.views.TextField
import ru.mibetec.base.utils.setProgressBarColor
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Photo

class SelfEmployedDocumentsFragment :
    SelfEmployedRegistrationStepFragment<SelfEmployedDocumentsPresenter>(), SelfEmployedDocumentsView {
    companion object {
        fun create() = SelfEmployedDocumentsFragment()
    }

    private val binding by viewBinding(SelfEmployedDocumentsFragmentBinding::inflate)

    override val presenter: SelfEmployedDocumentsPresenter by moxyPresenter { presenterProvider.get() }

    override val currentStep = SelfEmployedRegistrationStep.DOCUMENTS_CHECK

    /**
     * Only photo results are handled; a chosen video is ignored.
     */
    private val imageSelectListener = object : SelectImageUtils.ResultCallback {
        override fun onMediaChosen(video: File, intent: Intent?) {}

        override fun onPhotoTaken(image: File, intent: Intent?) {
            // The "photo_type" extra set in pickImage must come back on this intent, because the
            // cast is to a non-null type.
            val type = intent?.getSerializableExtra("photo_type") as Photo.Type
            val bitmap = BitmapLoader.loadBitmap(image)
            // The presenter call is posted to the main looper, so it runs on the UI thread
            // whatever thread this callback runs on.
            Handler(Looper.getMainLooper()).post { presenter.onPhotoSelected(type, bitmap) }
        }
    }

    /**
     * Used by every per-field setter to find the widget; it is filled in onViewCreated and emptied
     * in onDestroyView so it never holds views from a destroyed layout.
     */
    private var fieldViews: Map<SelfEmployedDocumentsField, View> = mapOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is passed on, so a cancelled capture leaves the presenter and the photo
        // field unchanged.
        when (resultCode) {
            Activity.RESULT_OK ->
                SelectImageUtils.handleFragmentResult(
                    this,
                    imageSelectListener,
                    false,
                    requestCode,
                    resultCode,
                    data
                )
            else -> return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()

        fieldViews = mapOf()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard each time the fragment leaves the foreground; requireView expects the
        // view to still exist at pause.
        KeyboardUtils.hideKeyboard(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stepView.activeStep = currentStep

        binding.longWaitProgressContainer.longWaitProgress.setProgressBarColor(R.color.gray_0)

        with(binding) {
            // Register custom masks
            innField.setMask("000000000000")
            // The INN mask has 12 positions and the bank ID mask has 9; the account mask also adds
            // hyphens between digit groups.
            bankAccountField.setMask("000-00-000-0-0000-0000000")
            bankIdField.setMask("000000000")
        }

        fieldViews = mapOf(
            SelfEmployedDocumentsField.INN to binding.innField,
            SelfEmployedDocumentsField.INN_PHOTO to binding.innPhotoField,
            SelfEmployedDocumentsField.BANK_ID to binding.bankIdField,
            SelfEmployedDocumentsField.BANK_ACCOUNT to binding.bankAccountField
        )

        // Set listeners on all fields
        fieldViews.forEach { (field, view) ->
            when (field.type) {
                // The presenter receives the full current text after every edit, not just a final
                // value.
                SelfEmployedDocumentsField.Type.TEXT ->
                    (view as TextField).addTextChangedListener {
                        presenter.onFieldChanged(field, it.toString())
                    }
                SelfEmployedDocumentsField.Type.PHOTO -> {
                    // The !! depends on every PHOTO entry declaring a photoType, as INN_PHOTO
                    // does.
                    val photoType = field.photoType!!
                    (view as PhotoField).setOnClickListener {
                        this.pickImage(photoType)
                    }
                }
            }
        }
        binding.nextStepButton.setOnClickListener {
            // Closes the keyboard before the presenter starts submitting the step.
            KeyboardUtils.hideKeyboard(view)
            presenter.onNextStepButtonClicked()
        }
    }

    override fun hideInnConflict() {
        binding.innConflictContainer.setVisibility(View.GONE)
    }

    override fun showInnConflict() {
        binding.innConflictContainer.setVisibility(View.VISIBLE)
    }

    override fun hideNextStepButton() {
        binding.nextStepButtonContainer.visibility = View.GONE
    }

    override fun showExtendedWait() {
        binding.longWaitProgressContainer.root.visibility = View.VISIBLE
    }

    override fun showNextStepButton() {
        binding.nextStepButtonContainer.visibility = View.VISIBLE
    }

    /**
     * Only for TEXT fields; getValue throws when fieldViews is empty, and the cast fails for the
     * photo field.
     */
    override fun showFieldError(field: SelfEmployedDocumentsField, error: String) {
        (fieldViews.getValue(field) as TextField).setError(error)
    }

    override fun hideNextStepProgress() {
        binding.nextStepProgress.visibility = View.GONE
        binding.nextStepButton.visibility = View.VISIBLE
    }

    /**
     * Text fields turn their input on or off; the photo field only changes clickability, which
     * stops or allows opening the camera.
     */
    override fun setFieldEnabled(field: SelfEmployedDocumentsField, value: Boolean) {
        when (field.type) {
            SelfEmployedDocumentsField.Type.TEXT ->
                (fieldViews.getValue(field) as TextField).setInputEnabled(value)

            SelfEmployedDocumentsField.Type.PHOTO ->
                (fieldViews.getValue(field) as PhotoField).isClickable = value
        }
    }

    override fun showErrorMessage(error: String) {
        showAlertDialogWithCallbacksAndDefaults(
            message = error,
            icon = AlertIcon.ErrorIcon
        )
    }

    /**
     * Like showFieldError, this works only on TEXT fields.
     */
    override fun setFieldValue(field: SelfEmployedDocumentsField, value: String) {
        (fieldViews.getValue(field) as TextField).setText(value)
    }

    override fun setPhotoStatus(
        field: SelfEmployedDocumentsField,
        status: SelectField.Status
    ) {
        (fieldViews.getValue(field) as PhotoField).status = status
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the progress indicator does not
     * shift the layout.
     */
    override fun showNextStepProgress() {
        binding.nextStepProgress.visibility = View.VISIBLE
        binding.nextStepButton.visibility = View.INVISIBLE
    }

    override fun hideMissingFields() {
        binding.missingDocumentsContainer.visibility = View.GONE
    }

    override fun hideExtendedWait() {
        binding.longWaitProgressContainer.root.visibility = View.GONE
    }

    /**
     * The bank container, title and description share one flag, so they appear and disappear
     * together.
     */
    override fun showMissingFields(innVisible: Boolean, bankRequisitesVisible: Boolean) {
        with(binding) {
            missingDocumentsContainer.visibility = View.VISIBLE
            innContainer.setVisibleOrGone(innVisible)
            bankRequisitesContainer.setVisibleOrGone(bankRequisitesVisible)
            bankRequisitesTitle.setVisibleOrGone(bankRequisitesVisible)
            bankRequisitesDescription.setVisibleOrGone(bankRequisitesVisible)
        }
    }

    /**
     * Works only on the PHOTO field: it sets the ERROR status and shows the given text as its
     * error.
     */
    override fun showFieldMessage(field: SelfEmployedDocumentsField, error: String) {
        (fieldViews.getValue(field) as PhotoField).apply {
            this.status = SelectField.Status.ERROR
            errorText = error
        }
    }

    /**
     * The type goes into an intent extra so onPhotoTaken can tell which photo field a result
     * belongs to.
     */
    private fun pickImage(type: Photo.Type) {
        val nextIntent = Intent().apply {
            putExtra("photo_type", type)
        }
        SelectImageUtils.openCameraForTypeWithIntent(this, type, nextIntent)
    }
}
