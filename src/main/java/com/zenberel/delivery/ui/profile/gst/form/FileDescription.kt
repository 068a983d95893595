package com.zenberel.delivery.ui.profile.gst.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A file slot of the GST form that the picker fills: the registration certificate ([FilePicker]) or the
 * income tax return copy of one [FileUpload.year].
 */
sealed class FileDescription : Parcelable {
    abstract val description: String?
    abstract val supportedMimeTypes: List<String>
    abstract val maxSizeBytes: Int

    @Parcelize
    data class FilePicker(
        override val description: String?,
        override val supportedMimeTypes: List<String>,
        override val maxSizeBytes: Int
    ) : FileDescription()

    @Parcelize
    data class FileUpload(
        val year: Int,
        override val description: String?,
        override val supportedMimeTypes: List<String>,
        override val maxSizeBytes: Int
    ) : FileDescription()
}
