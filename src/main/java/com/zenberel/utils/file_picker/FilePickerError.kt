/*
 * Reasons a picked file is rejected, reported through onFilePickerError.
 */
package com.zenberel.utils.file_picker

enum class FilePickerError {
    FILE_TOO_SMALL, FILE_TOO_BIG
}
