/*
 * Receives the picked local file, or the reason a pick was rejected.
 */
package com.zenberel.utils.file_picker

import java.io.File

interface OnFileSelectedListener {
    fun onFileSelected(file: File)
    fun onFilePickerError(error: FilePickerError)
}
