/*
 * Supplies SelectField with the three status texts of a photo upload, each read from string
 * resources on every access rather than stored.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import my.delivery.R

/**
 * [SelectField] for a photo to upload: shows its upload status under the title.
 */
open class PhotoField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : SelectField(context, attrs, defStyleAttr) {

    /**
     * These are the same three resources FileField uses, so a photo and a file show identical
     * upload status texts.
     */
    override val uploadingStatusTitle: String get() = context.getString(R.string.select_field_uploading)

    override val defaultErrorStatusTitle: String get() = context.getString(R.string.select_field_upload_error)

    override val uploadedStatusText: String get() = context.getString(R.string.select_field_uploaded)
}
