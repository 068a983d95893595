/*
 * Shows a registration file field with its title, an optional hint, a required marker and a
 * placeholder image that shows whether a file is attached. Tapping the button first shows a help
 * alert, and only that alert's OK option starts the file picker, limited to the field's supported
 * MIME types. The fragment is also the picker's listener. A chosen file is stored on the shared
 * `field` only when it fits `maxSizeBytes`; otherwise an error alert gives the limit. Picker
 * errors are only logged to analytics.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationFileFieldFragmentBinding
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.ui.authorization.registration.markTextRequired
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationErrorDisplayedEvent
import java.io.File

class RegistrationFileFieldFragment : RegistrationFieldFragment<FileField>(), OnFileSelectedListener {
    private val binding by viewBinding(RegistrationFileFieldFragmentBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the parent's saved view state from being restored here, so the display is always
        // rebuilt from `field` below.
        view.isSaveFromParentEnabled = false

        binding.button.setOnClickListener { showFileUploadHelp { launchFilePicker() } }
        // Tags the button with the field's parameter name, the same name that picker errors report
        // to analytics.
        binding.button.tag = field.registrationParam.paramName
        binding.title.setText(field.title)
        // A hint resource id of 0 means the field has no hint
        if (field.hint == 0) {
            binding.hint.visibility = View.GONE
        } else {
            binding.hint.visibility = View.VISIBLE
            binding.hint.setText(field.hint)
        }
        // The image follows `field.file`, so a file already kept on the field shows as filled when
        // the view is recreated.
        if (field.file == null) {
            binding.button.setImageResource(R.drawable.file_placeholder_empty)
        } else {
            binding.button.setImageResource(R.drawable.file_placeholder_filled)
        }
        if (field.isRequired) {
            binding.title.markTextRequired()
        }
    }

    private fun launchFilePicker() {
        FilePickerUtils.pickFile(this, field.supportedMimeTypes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onFilePickerError(error: FilePickerError) {
        Analytics.logEvent(RegistrationErrorDisplayedEvent(listOf(field.registrationParam.paramName)))
    }

    @SuppressLint("StringFormatInvalid")
    override fun onFileSelected(file: File) {
        // A file exactly at the limit is accepted. A rejected file leaves both `field.file` and
        // the image unchanged. Integer division cuts the limit down to whole MB: 5242880 bytes
        // shows "5MB", but 1500000 bytes shows "1MB".
        if (file.length() > field.maxSizeBytes) {
            showAlertDialogWithCallbacksAndDefaults(
                icon = AlertIcon.ErrorIcon,
                message = getString(R.string.file_too_large, "${field.maxSizeBytes / 1024 / 1024}MB")
            )
        } else {
            field.file = file
            binding.button.setImageResource(R.drawable.file_placeholder_filled)
        }
    }

    /**
     * Only the OK option is wired to `onContinue`.
     */
    private fun showFileUploadHelp(onContinue: () -> Unit) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.Default,
            message = getString(field.help),
            positiveOption = AlertOption(getString(R.string.generic_ok), AlertOption.OptionStyle.SecondaryStyle) { onContinue() }
        )
    }

    companion object
}
