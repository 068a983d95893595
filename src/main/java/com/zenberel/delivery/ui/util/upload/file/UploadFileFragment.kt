/*
 * Shows one upload button for a single file requisite and passes clicks, picked files and result
 * messages between that button and UploadFilePresenter. The fragment is built through newInstance,
 * which stores a title string resource and the FileRequisite in its arguments. The requisite is
 * read back from those arguments through SerializableArgumentDelegate. A click goes to the
 * presenter, which either opens the picker or shows the cannot-change error. A picked file comes
 * back through onFileSelected, and the presenter then drives the button's icons and enabled and
 * activated flags.
 */
package com.zenberel.delivery.ui.util.upload.file

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.UploadFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.viewBinding
import java.io.File
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class UploadFileFragment : BaseMvpFragment<UploadFileView, UploadFilePresenter>(), UploadFileView, OnFileSelectedListener {
    /**
     * Backed by the "args.requisite" entry that newInstance writes, so it can only be read after
     * the arguments are set, or requireArguments throws.
     */
    internal val requisite by SerializableArgumentDelegate<FileRequisite>("args.requisite")

    private val binding by viewBinding(UploadFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // The title is a string resource id from "args.title", which newInstance requires to be
        // positive.
        button.setText(requireArguments().getInt("args.title"))
        button.setOnClickListener(::onUploadClicked)
    }

    private fun onUploadClicked(view: View) {
        presenter.onUploadClicked()
    }

    override fun showCannotChangeError() {
        showSnackbarForFragment(this, getString(R.string.profile_cannot_change), SnackbarPlus.Style.ERROR)
    }

    override fun showSuccess(message: CharSequence) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.SUCCESS)
    }

    /**
     * A drawable id of 0 leaves that side without an icon, which the presenter uses when it has no
     * start or end icon to show.
     */
    override fun setIconsAndState(@DrawableRes startIcon: Int, @DrawableRes endIcon: Int, enabled: Boolean, activated: Boolean) = with(binding) {
        button.isActivated = activated
        button.isEnabled = enabled
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, 0, endIcon, 0)
    }

    override fun showError(message: CharSequence) {
        showAlertDialogWithCallbacks(message = message)
    }

    override fun openFilePicker() {
        // The picker gets the requisite's MIME types and byte limit, and reports back through
        // onFileSelected or onFilePickerError.
        FilePickerUtils.showFilePicker(
            this,
            requisite.supportedMimeTypes,
            maxFileSize = requisite.maxSizeBytes
        )
    }

    @SuppressLint("StringFormatInvalid")
    override fun showFileTooLargeError() {
        DAlertDialog(
            requireContext(), AlertDialogBuilder()
                .setMessage(getString(R.string.file_too_large, "${requisite.maxSizeBytes / 1024 / 1024}MB"))
                .setPositiveButton(R.string.generic_ok, null)
                .build()
        )
            .show()
    }

    override fun onFileSelected(file: File) {
        // The presenter checks the size again before it uploads.
        presenter.onFileReady(file)
    }

    override fun onFilePickerError(error: FilePickerError) {
        // Picker errors are ignored.
    }

    companion object {

        fun newInstance(@StringRes titleResId: Int, requisite: FileRequisite): UploadFileFragment {
            val f = UploadFileFragment()
            require(titleResId > 0) { "argument 'titleResId should be greater than zero" }
            val b = Bundle()
            b.putInt("args.title", titleResId)
            b.putSerializable("args.requisite", requisite)
            f.arguments = b
            return f
        }
    }
}

/** Reads and writes a serializable fragment argument stored under [key]. */
private inline fun <reified T : Serializable> SerializableArgumentDelegate(key: String) =
    object : ReadWriteProperty<Fragment, T> {
        // The bundle is read again on every access, so a value written by setValue on the same
        // arguments is seen by later reads.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            thisRef.requireArguments().getSerializable(key) as T

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }
