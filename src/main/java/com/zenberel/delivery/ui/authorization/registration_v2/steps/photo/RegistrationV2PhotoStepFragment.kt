/*
 * Fragment that shows one photo registration step and hands every user action to its Moxy
 * presenter. The presenter drives all text, visibility and the camera launch through the view
 * methods below. Camera results come back through onActivityResult, are decoded to a bitmap and
 * passed to the presenter. The step index travels in the fragment arguments set by newInstance.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationV2PhotoStepBinding as RegistrationV2PhotoStepFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.utils.BitmapLoader
import com.zenberel.utils.SelectImageUtils
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Photo
import java.io.File

class RegistrationV2PhotoStepFragment :
    RegistrationV2StepFragment<RegistrationV2PhotoStepPresenter>(), RegistrationV2PhotoStepView {

    /**
     * Moxy keeps this presenter across configuration changes and builds it only once, from the
     * provider held by the base step fragment.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * The delegate inflates the layout, and onCreateView returns its root.
     */
    private val binding by viewBinding(RegistrationV2PhotoStepFragmentBinding::inflate)

    /**
     * Turns the captured image file into a bitmap and passes it to the presenter, which decides
     * whether to advance or to ask for the second photo of a pair.
     */
    private val selectImageCallback = object : SelectImageUtils.ResultCallback {
        override fun onPhotoTaken(image: File, intent: Intent?) {
            val bitmap = BitmapLoader.load(image)
            presenter.onPhotoSelected(bitmap)
        }

        override fun onMediaChosen(video: File, intent: Intent?) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BaseLinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backButton.setOnClickListener { presenter.onBackPressed() }
        binding.actionButton.setOnClickListener { presenter.onContinueClicked() }
        binding.skipButton.setOnClickListener { presenter.onSkipClicked() }
        binding.reuploadButton.setOnClickListener { presenter.onUploadPhotoClicked() }
    }

    /**
     * Only successful results reach SelectImageUtils; a cancelled capture makes no presenter call,
     * so the step stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.handleFragmentResult(this, selectImageCallback, false, requestCode, resultCode, data)
        }
    }

    /**
     * Returns true to mark the back press as handled, so the presenter's coordinator alone chooses
     * where navigation goes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * The photo type is passed on to SelectImageUtils, which opens the camera for that type; its
     * result comes back to onActivityResult.
     */
    override fun openImagePicker(photoType: Photo.Type) {
        SelectImageUtils.openCameraForType(this, photoType)
    }

    override fun setTitle(title: String) {
        binding.toolbar.titleView.text = title
    }

    override fun setSubtitle(title: String) {
        binding.toolbar.subtitleView.text = title
    }

    override fun setSkipButtonTitle(title: String) {
        binding.skipButton.text = title
    }

    override fun setPhotoDescription(description: String) {
        binding.hintView.text = description
    }

    override fun setRetakeButtonTitle(title: String) {
        binding.reuploadButton.text = title
    }

    override fun setRetakeDescription(description: String) {
        binding.reuploadHint.text = description
    }

    /**
     * Swaps the progress bar back for the button; INVISIBLE keeps the progress bar's space, so the
     * layout does not shift.
     */
    override fun showContinueButton() {
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButtonProgressBar.visibility = View.INVISIBLE
    }

    override fun hideSkipButton() {
        binding.skipButton.visibility = View.GONE
    }

    override fun showSkipButton() {
        binding.skipButton.visibility = View.VISIBLE
    }

    /**
     * Reverse of showContinueButton: the button keeps its space while hidden, and the progress bar
     * shows in its place.
     */
    override fun showProgress() {
        binding.actionButton.visibility = View.INVISIBLE
        binding.actionButtonProgressBar.visibility = View.VISIBLE
    }

    override fun showRetakeButtons() {
        binding.reuploadButton.visibility = View.VISIBLE
        binding.reuploadHint.visibility = View.VISIBLE
    }

    override fun hideRetakeButtons() {
        binding.reuploadButton.visibility = View.GONE
        binding.reuploadHint.visibility = View.GONE
    }

    override fun setContinueButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    /**
     * Old views are removed first, so a repeated call, such as a replayed view command, replaces
     * the explanation rather than stacking a second copy.
     */
    override fun setContentLayout(layoutRes: Int) {
        binding.explanationContainer.removeAllViews()
        layoutInflater.inflate(layoutRes, binding.explanationContainer, true)
    }

    companion object Factory {

        /**
         * Stores the index under "stepIndex" in the arguments bundle, which Android restores when
         * it recreates the fragment.
         */
        fun newInstance(stepIndex: Int): RegistrationV2PhotoStepFragment {
            return RegistrationV2PhotoStepFragment().apply {
                arguments = Bundle().apply { putInt("stepIndex", stepIndex) }
            }
        }
    }
}
