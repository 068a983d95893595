/*
 * Starts a file pick for a host fragment that also implements OnFileSelectedListener. pickFile
 * attaches a headless FilePickerFragment as a child and launches the system document picker
 * through it, so the result arrives in that child's onActivityResult. If launching throws, it
 * falls back to requesting storage read permission and then showing a third-party chooser dialog.
 * The fallback filters files by extension and repeats the size checks itself.
 */
package com.zenberel.utils.file_picker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.fragment.app.Fragment
import com.talledor.base.permissions.PermissionListener
import com.talledor.base.permissions.PermissionManager
import com.talledor.base.permissions.PermissionsReport
import com.talledor.base.permissions.RationaleCallback
import java.io.File
import my.delivery.R
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.openAppSettings
import com.obsez.android.lib.filechooser.ChooserDialog

object FilePickerUtils {

    /**
     * Connects PermissionManager callbacks to the fallback path. A rationale request proceeds at
     * once, and a denial offers a dialog that opens the app settings. A grant runs the supplied
     * action.
     */
    private class PermissionCallback(
        private val onGranted: () -> Unit,
        private val activity: Activity
    ) : PermissionListener {

        override fun onShowRationale(token: RationaleCallback) {
            token.proceed()
        }

        override fun onDenied(report: PermissionsReport) {
            val messageBuilder = AlertMessageBuilder(activity).apply {
                setMessage(R.string.registration_file_permission_rationale)
                setPositiveButton(R.string.give_permission) { _, _ ->
                    activity.openAppSettings()
                }
                setNegativeButton(R.string.cancel, null)
            }
            DAlertDialog(activity, messageBuilder.create()).show()
        }

        override fun onGranted() {
            this.onGranted.invoke()
        }
    }

    private fun requestStoragePermission(activity: Activity, onGranted: () -> Unit) {
        PermissionManager.requestPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            PermissionCallback(onGranted, activity)
        )
    }

    /**
     * The defaults accept only PDFs between 128 bytes and 10 MB (10485760 bytes).
     */
    fun <T> pickFile(
        fragment: T,
        fileTypes: List<String> = listOf("application/pdf"),
        minSizeBytes: Long = 128L,
        maxSizeBytes: Long = 10 * 1024 * 1024L
    ) where T : Fragment, T : OnFileSelectedListener {

        val pickerFragment = FilePickerFragment.newInstance(minSizeBytes, maxSizeBytes)

        // An earlier picker under the same tag is removed in the same transaction, so only one
        // picker child receives results. commitNow attaches it synchronously, because a fragment
        // must be attached before it can start an activity.
        with(fragment.childFragmentManager.beginTransaction()) {
            fragment.childFragmentManager.findFragmentByTag("file_picker")?.let {
                remove(it)
            }
            add(pickerFragment, "file_picker")
            commitNow()
        }

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type combined with EXTRA_MIME_TYPES lets the picker offer several MIME
            // types at once.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, fileTypes.toTypedArray())
            // From API 26 the picker is asked to open in the Downloads folder of primary storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    Uri.parse("content://com.android.externalstorage.documents/document/primary:Download")
                )
            }
        }

        try {
            // FilePickerFragment never checks the request code, so the value 0 only has to be a
            // valid code.
            pickerFragment.startActivityForResult(intent, 0)
        } catch (t: Throwable) {
            Logger2.logException(Exception("Storage Access Framework is unavailable"))
            pickFileLegacy(fragment, fileTypes, minSizeBytes, maxSizeBytes)
        }
    }

    /**
     * Keeps the default 128-byte minimum and widens the Int byte limit to Long.
     */
    fun <T> showFilePicker(fileCallback: T, allowedMimeTypes: List<String>, maxFileSize: Int)
        where T : Fragment, T : OnFileSelectedListener =
        pickFile(fileCallback, allowedMimeTypes, maxSizeBytes = maxFileSize.toLong())

    private fun <T> pickFileLegacy(
        fragment: T,
        fileTypes: List<String>,
        minSizeBytes: Long,
        maxSizeBytes: Long
    ) where T : Fragment, T : OnFileSelectedListener {
        // The cast throws if the fragment's context is not an Activity.
        val activity = fragment.context as Activity

        // The chooser opens only after READ_EXTERNAL_STORAGE is granted; on denial nothing is
        // delivered to the listener.
        requestStoragePermission(activity) {
            val context = fragment.context!!
            // MIME types such as "application/pdf" become file extensions such as "pdf"
            val list = fileTypes.map { it.split('/').lastOrNull() ?: it }
            // On this path rejected files only show an alert; onFilePickerError is never called.
            showFileChooserDialog(
                context,
                list,
                minSizeBytes,
                maxSizeBytes
            ) { file ->
                (fragment as OnFileSelectedListener).onFileSelected(file)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showFileChooserDialog(
        context: Context,
        list: List<String>,
        minSizeBytes: Long,
        maxSizeBytes: Long,
        onFileSelected: (File) -> Unit
    ) {
        // Directories stay visible for navigation. A file is shown only when its text after the
        // last dot exactly equals a list entry; matching is case-sensitive, so report.PDF is
        // hidden when the list holds pdf.
        ChooserDialog(context)
            .withFilter { file ->
                file.isDirectory || list.contains(file.extension)
            }
            .displayPath(true)
            .withStartFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
            .withResources(0, R.string.ok, R.string.generic_cancel)
            .withChosenListener onClick@{ path, _ ->
                val file = File(path)
                // Uses the same inclusive limits as FilePickerFragment, measured with File.length.
                // Returning from the listener keeps a rejected file from being delivered.
                if (file.length() < minSizeBytes) {
                    DAlertDialog(
                        context,
                        AlertMessageBuilder(context).apply {
                            setMessage(context.getString(R.string.file_too_small))
                            setPositiveButton(R.string.generic_ok, null)
                        }.create()
                    ).show()
                    return@onClick
                }
                // The megabyte figure is truncated by integer division, as in FilePickerFragment.
                if (file.length() > maxSizeBytes) {
                    DAlertDialog(
                        context,
                        AlertMessageBuilder(context)
                            .setMessage(
                                context.getString(
                                    R.string.file_too_large,
                                    "${maxSizeBytes / 1024 / 1024}MB"
                                )
                            )
                            .setPositiveButton(R.string.generic_ok, null)
                            .build()
                    ).show()
                    return@onClick
                }
                // Unlike the document-picker path, the file is passed on in place and not copied
                // into app storage.
                onFileSelected(File(path))
            }
            .build()
            .show()
    }
}
