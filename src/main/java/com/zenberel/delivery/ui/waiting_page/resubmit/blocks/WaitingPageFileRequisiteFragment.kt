/*
 * Lets the user attach a file for one requisite through a select field. A click first shows the
 * requisite's help text, and only its OK option opens the file picker, limited to the requisite's
 * supported MIME types. The picker reports back through onFileSelected. A file over the size limit
 * raises an alert, and any other file is submitted to the provider as a FileRequisiteValue. The
 * field's uploaded status is never set on pick; it follows the provider's requisite list, observed
 * from onStart.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import app.ui.binding.WaitingPageFileRequisiteFragmentBinding
import java.io.File
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.utils.viewBinding
import requisites.FileRequisiteValue

class WaitingPageFileRequisiteFragment : WaitingPageRequisiteFragment<FileRequisite>(),
    OnFileSelectedListener {

    private val binding by viewBinding(WaitingPageFileRequisiteFragmentBinding::inflate)

    private fun pickFile() {
        FilePickerUtils.pickFile(
            fragment = this,
            fileTypes = requisite.supportedMimeTypes
        )
    }

    override fun onFileSelected(file: File) {
        // Only strictly larger files are refused, so a file of exactly maxSizeBytes passes. The
        // message rounds down by integer division: a 10,000,000-byte limit gives 9765, then 9, so
        // it shows "9MB".
        if (file.length() > requisite.maxSizeBytes) {
            showAlertDialogWithCallbacksAndDefaults(
                message = getString(
                    R.string.file_too_large,
                    "${requisite.maxSizeBytes / 1024 / 1024}MB"
                )
            )
        } else {
            // Submitting does not mark the field uploaded here; that happens when the provider
            // emits a list in which this entry is filled.
            waitingPageProvider.submitRequisite(
                FileRequisiteValue(
                    requisite = requisite,
                    value = file
                )
            )
        }
    }

    override fun onFilePickerError(error: FilePickerError) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * onContinue is attached only to the positive option, so the picker opens only after that
     * option is clicked.
     */
    private fun showFileUploadHelp(onContinue: () -> Unit) {
        showAlertDialogWithCallbacksAndDefaults(
            message = getString(requisite.help),
            positiveOption = AlertOption(
                title = getString(R.string.generic_ok),
                style = AlertOption.OptionStyle.SecondaryStyle,
                onClick = {
                    onContinue()
                }
            )
        )
    }

    override fun onStart() {
        super.onStart()

        waitingPageProvider.observeRequisites()
            .observeOn(Schedulers.mainThread())
            .subscribe { requisites ->
                val firstRequisiteValue = requisites
                    .firstOrNull { it.requisite.key == requisite.key }

                // The lookup matches on requisite key. Missing or unfilled entries both show
                // NOT_UPLOADED.
                if (firstRequisiteValue != null && firstRequisiteValue.isFilled()) {
                    binding.fileField.status = SelectField.Status.UPLOADED
                } else {
                    binding.fileField.status = SelectField.Status.NOT_UPLOADED
                }
            }
            .disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved hierarchy state is skipped for this view, so the field's status is rebuilt from
        // provider data.
        view.isSaveFromParentEnabled = false

        binding.fileField.setOnClickListener {
            showFileUploadHelp {
                pickFile()
            }
        }
        binding.fileField.tag = requisite.key
        binding.fileField.title = getString(requisite.title)

        // A description of 0 stands for no resource and clears the subtitle. Any other id is read
        // as HTML in legacy mode.
        if (requisite.description == 0) {
            binding.fileField.subtitle = null
        } else {
            binding.fileField.subtitle =
                HtmlCompat.fromHtml(getString(requisite.description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The same PDF icon is shown whatever MIME types the requisite accepts.
        binding.fileField.setIcon(R.drawable.ic_requisite_pdf)
    }

    companion object {
        fun newInstance(
            containerId: Int,
            requisite: Requisite
        ) = WaitingPageFileRequisiteFragment().apply {
            // Arguments come from the shared createArguments, like the boolean variant's.
            this.arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
        }
    }
}
