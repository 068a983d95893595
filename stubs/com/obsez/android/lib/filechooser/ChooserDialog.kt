// Stand-in for com.obsez.android.lib.filechooser.ChooserDialog (android-file-chooser; no registry serves it): a
// list dialog of the start folder's entries that pass the filter; a folder opens, a file is handed to the listener.
package com.obsez.android.lib.filechooser

import android.app.AlertDialog
import android.content.Context
import java.io.File

class ChooserDialog(private val context: Context) {
    private var filter: (File) -> Boolean = { true }
    private var startFile: String? = null
    private var titleRes = 0
    private var okRes = 0
    private var cancelRes = 0
    private var listener: ((String, File) -> Unit)? = null
    private var displayPath = false

    fun withFilter(filter: (File) -> Boolean) = apply { this.filter = filter }

    fun displayPath(display: Boolean) = apply { displayPath = display }

    fun withStartFile(path: String?) = apply { startFile = path }

    /**
     * okRes is kept but never shown, since this stub adds no OK button; the library's
     * withResources labels its title, OK and cancel buttons.
     */
    fun withResources(titleRes: Int, okRes: Int, cancelRes: Int) = apply {
        this.titleRes = titleRes; this.okRes = okRes; this.cancelRes = cancelRes
    }

    fun withChosenListener(listener: (String, File) -> Unit) = apply { this.listener = listener }

    fun build() = this

    fun show() = show(File(startFile ?: "/"))

    private fun show(folder: File) {
        val entries = folder.listFiles()?.filter(filter)?.sortedBy { it.name }.orEmpty()
        AlertDialog.Builder(context)
            .apply { if (displayPath) setTitle(folder.absolutePath) else if (titleRes != 0) setTitle(titleRes) }
            .setItems(entries.map { it.name }.toTypedArray()) { _, which ->
                val file = entries[which]
                if (file.isDirectory) show(file) else listener?.invoke(file.absolutePath, file)
            }
            .apply { if (cancelRes != 0) setNegativeButton(cancelRes, null) }
            .show()
    }
}
