/*
 * Copies a local file into a content URI chosen elsewhere, then tells the user in an alert dialog
 * that the download finished.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.content.Context
import android.net.Uri
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

object DocumentSaver {

  /**
   * Closes both streams when done, so the caller must not reuse the output stream afterwards.
   */
  private fun copyStream(file: File, stream: OutputStream) {
    FileInputStream(file).use { input ->
      stream.use { output ->
        val buffer = ByteArray(8192)
        while (true) {
          val length = input.read(buffer)
          // read returns -1 at end of stream, and the check also stops on a zero-length read.
          if (length <= 0) break
          output.write(buffer, 0, length)
        }
      }
    }
  }

  fun saveFile(context: Context, file: File, uri: Uri) {
    // A null stream from the resolver becomes an exception, so no copy and no dialog happen.
    val stream = context.contentResolver.openOutputStream(uri) ?: throw IllegalStateException()
    copyStream(file, stream)
    // Runs only after the copy returns; an I/O error in the copy propagates and skips the dialog.
    AlertDialogBuilder()
      .apply {
        setMessage(R.string.quarantine_download_complete)
        setPositiveButton(R.string.ok, null)
      }
      .build()
      .let { DAlertDialog(context, it) }
      .show()
  }
}
