/*
 * Renders one file-upload registration step and forwards each user action to
 * RegistrationV2FileStepPresenter. The presenter drives the screen through the
 * RegistrationV2FileStepView setters, which write texts, visibility and an inflated explanation
 * layout into the view binding. Clicks, back presses and picker results flow the other way. The
 * fragment is itself the picker's listener, so a chosen file reaches the presenter through
 * onFileSelected, while picker errors stay local as a snackbar.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.ui.binding.RegistrationFileStepBinding as RegistrationV2FileStepFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import moxy.ktx.moxyPresenter
import ru.mibetec.base.logging.logInfoDefault
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument
import java.io.File

class RegistrationV2FileStepFragment :
    RegistrationV2StepFragment<RegistrationV2FileStepPresenter>(),
    RegistrationV2FileStepView,
    OnFileSelectedListener {

    override val presenter: RegistrationV2FileStepPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2FileStepFragmentBinding::inflate)

    private fun handleNextClick(view: View) {
        presenter.onNextClicked()
    }

    private fun handleBackClick(view: View) {
        presenter.onBackPressed()
    }

    private fun handleRetakeClick(view: View) {
        presenter.onRetakeClicked()
    }

    private fun handleSkipClick(view: View) {
        presenter.onSkipClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BaseLinearLayout {
        return binding.root
    }

    override fun setHeaderTitle(title: String) {
        binding.toolbar.titleView.text = title
    }

    override fun setSubtitle(title: String) {
        binding.toolbar.subtitleView.text = title
    }

    override fun setPrimaryButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    override fun setSkipButtonTitle(title: String) {
        binding.skipButton.text = title
    }

    override fun setHintText(hint: String) {
        binding.hintView.text = hint
    }

    /**
     * Clears the container first, so a replayed or repeated call leaves one explanation layout
     * inside it.
     */
    override fun setContentLayout(@LayoutRes layoutRes: Int) {
        binding.explanationContainer.removeAllViews()
        layoutInflater.inflate(layoutRes, binding.explanationContainer, true)
    }

    override fun setButtonTitle(title: String) {
        binding.reuploadButton.text = title
    }

    override fun setDescription(description: String) {
        binding.reuploadHint.text = description
    }

    /**
     * Hands the event to the presenter, which reports it to the coordinator, and always returns
     * true so the press counts as handled here.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Passes this fragment as host and listener, so the outcome returns through onFileSelected or
     * onFilePickerError; maxSizeBytes becomes the picker's maxFileSize limit.
     */
    override fun launchFilePicker(types: List<String>, maxSizeBytes: Int) {
        FilePickerUtils.showFilePicker(
            this,
            types,
            maxFileSize = maxSizeBytes
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the progress bar takes its place
     * without the layout shifting; hideActionButtonProgress reverses these two settings.
     */
    override fun showActionButtonProgress() {
        binding.actionButton.visibility = View.INVISIBLE
        binding.actionButtonProgressBar.visibility = View.VISIBLE
    }

    override fun hideActionButtonProgress() {
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButtonProgressBar.visibility = View.INVISIBLE
    }

    /**
     * GONE takes both retake views out of the layout; the presenter uses this while no file is
     * attached.
     */
    override fun hideRetakeControls() {
        binding.reuploadButton.visibility = View.GONE
        binding.reuploadHint.visibility = View.GONE
    }

    override fun showRetakeControls() {
        binding.reuploadButton.visibility = View.VISIBLE
        binding.reuploadHint.visibility = View.VISIBLE
    }

    override fun showSkipButton() {
        binding.skipButton.visibility = View.VISIBLE
    }

    override fun hideSkipButton() {
        binding.skipButton.visibility = View.GONE
    }

    /**
     * The presenter stores the file and, unless this is the last step, completes the step at once.
     */
    override fun onFileSelected(file: File) {
        presenter.onFileChosen(file)
    }

    /**
     * The error does not reach the presenter; only its name is shown, in an error-styled snackbar.
     */
    override fun onFilePickerError(error: FilePickerError) {
        showSnackbarForFragment(
            this,
            error.name,
            style = SnackbarPlus.Style.ERROR
        )
    }

    /**
     * Listeners are wired once the view exists, and each one routes through a handle method to a
     * single presenter call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.backButton.setOnClickListener { handleBackClick(it) }
        binding.actionButton.setOnClickListener { handleNextClick(it) }
        binding.skipButton.setOnClickListener { handleSkipClick(it) }
        binding.reuploadButton.setOnClickListener { handleRetakeClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only successful results are logged, with the intent's text or "null" when the intent is
        // absent.
        if (resultCode == Activity.RESULT_OK) {
            logInfoDefault("FileStepFragment") { intent?.toString() ?: "null" }
        }
    }

    companion object Factory {
        /**
         * Attaches stepIndex under the key "stepIndex" through withArgument;
         * RegistrationV2FileStep calls this to build its screen.
         */
        fun newInstance(stepIndex: Int) = RegistrationV2FileStepFragment().withArgument("stepIndex", stepIndex)
    }
}
