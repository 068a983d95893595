/*
 * The calls UploadFilePresenter makes on its screen: button icons and state, file picking, and
 * success, error and size-limit messages.
 */
package com.zenberel.delivery.ui.util.upload.file

import androidx.annotation.DrawableRes

interface UploadFileView {
    fun showCannotChangeError()
    fun setIconsAndState(@DrawableRes startIcon: Int, @DrawableRes endIcon: Int, enabled: Boolean, activated: Boolean)

    fun showError(message: CharSequence)

    fun showSuccess(message: CharSequence)

    fun openFilePicker()

    fun showFileTooLargeError()
}
