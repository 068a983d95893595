/*
 * Handles the result of a document-picker request, checks the picked file's size against limits
 * stored in its arguments, and copies accepted content into the app's files directory. The parent
 * fragment must implement OnFileSelectedListener. It receives either the copied File, or a
 * FilePickerError after an alert has been shown. Metadata is read from disk for file URIs and from
 * a content-resolver query otherwise.
 */
package com.zenberel.utils.file_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import appcontext.AppContextHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog

class FilePickerFragment : Fragment() {

    /**
     * Read lazily from the bundle that newInstance fills; requireArguments throws if the fragment
     * has no arguments.
     */
    private val minFileSizeBytes: Long by lazy {
        requireArguments().getLong(KEY_MIN_FILE_SIZE)
    }
    private val maxFileSizeBytes: Long by lazy {
        requireArguments().getLong(KEY_MAX_FILE_SIZE)
    }

    /**
     * Display name and byte size of the picked content, used both for the limit checks and for
     * naming the local copy.
     */
    private data class FileMetadata(val name: String, val size: Long)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /**
         * A cancelled or failed pick delivers nothing to the listener.
         */
        if (resultCode != Activity.RESULT_OK) return

        /**
         * A result without a URI is also ignored silently.
         */
        val uri: Uri = data?.data ?: return

        /**
         * The cast throws if the parent fragment is absent or does not implement
         * OnFileSelectedListener.
         */
        val activity = parentFragment as OnFileSelectedListener
        val fileMetadata = getFileMetadata(uri)

        /**
         * Both limits are inclusive: a size equal to minFileSizeBytes or maxFileSizeBytes passes
         * both checks.
         */
        if (fileMetadata.size < minFileSizeBytes) {
            DAlertDialog(
                requireContext(),
                AlertMessageBuilder(context).apply {
                    setMessage(getString(R.string.file_too_small))
                    setPositiveButton(R.string.generic_ok, null)
                }.create()
            ).show()
            activity.onFilePickerError(FilePickerError.FILE_TOO_SMALL)
            return
        }

        if (fileMetadata.size > maxFileSizeBytes) {
            DAlertDialog(
                requireContext(),
                AlertMessageBuilder(context).apply {
                    // Integer division truncates, so the default 10 * 1024 * 1024 bytes shows as
                    // 10MB, while a 1.5 MB limit would show as 1MB.
                    setMessage(
                        requireContext().getString(
                            R.string.file_too_large,
                            "${maxFileSizeBytes / 1024 / 1024}MB"
                        )
                    )
                    setPositiveButton(R.string.generic_ok, null)
                }.create()
            ).show()
            activity.onFilePickerError(FilePickerError.FILE_TOO_BIG)
            return
        }

        /**
         * mkdirs does nothing when the directory already exists, so repeated picks reuse the same
         * folder.
         */
        val localFolder = AppContextHolder.getContext().filesDir.apply { mkdirs() }
        /**
         * The copy finishes before the listener is called, so onFileSelected always receives a
         * complete file.
         */
        val file = copyUriToFile(uri, fileMetadata, localFolder)

        activity.onFileSelected(file)
    }

    private fun getFileMetadata(fileUri: Uri): FileMetadata {
        // The path is assumed non-null for file URIs; a missing file reports length 0 and fails
        // the minimum check.
        if (fileUri.scheme == "file") {
            val file = File(fileUri.path!!)
            return FileMetadata(file.name, file.length())
        }

        // For content URIs the provider's first row supplies the OpenableColumns display name and
        // size; use closes the cursor on every path.
        requireContext().contentResolver.query(fileUri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                val size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                return FileMetadata(name, size)
            }
        }

        // Reached when the query returns null or no rows; the IllegalStateException propagates out
        // of onActivityResult.
        error("Cannot determine file metadata for URI: $fileUri")
    }

    private fun copyUriToFile(
        fileUri: Uri,
        fileMetadata: FileMetadata,
        localFolder: File
    ): File {
        // Keep only the last path segment of the name reported by the content provider
        val file = File(localFolder, File(fileMetadata.name).name)

        // A null descriptor throws here. AutoCloseInputStream closes the descriptor together with
        // the stream. FileOutputStream overwrites any earlier copy with the same name.
        val parcelFileDescriptor = requireContext().contentResolver.openFileDescriptor(fileUri, "r")!!
        ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).use { source ->
            FileOutputStream(file).use { destination ->
                val buffer = ByteArray(8192)
                // Copies in 8192-byte chunks until read returns -1 at end of stream; for example,
                // a 20000-byte file takes reads of 8192, 8192 and 3616 bytes.
                while (true) {
                    val read = source.read(buffer)
                    if (read <= 0) break
                    destination.write(buffer, 0, read)
                }
            }
        }

        return file
    }

    companion object {
        private const val KEY_MIN_FILE_SIZE = "min_size"
        private const val KEY_MAX_FILE_SIZE = "max_size"

        /**
         * Limits travel in the arguments bundle, so they survive fragment recreation and are
         * re-read by the lazy fields.
         */
        fun newInstance(minSizeBytes: Long, maxSizeBytes: Long): FilePickerFragment {
            return FilePickerFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_MIN_FILE_SIZE, minSizeBytes)
                    putLong(KEY_MAX_FILE_SIZE, maxSizeBytes)
                }
            }
        }
    }
}
