/*
 * The calls UploadPhotoPresenter makes on its screen, which UploadPhotoFragment implements with
 * snackbars, a dialog, the camera and one button.
 */
package com.zenberel.delivery.ui.util.upload.photo

interface UploadPhotoView {
    fun showCannotChangeError()
    fun showSuccess(message: CharSequence)
    fun updateButtonState(
        startDrawable: Int,
        endDrawable: Int,
        enabled: Boolean,
        activated: Boolean
    )

    fun showErrorDialog(message: CharSequence)
    fun openCamera()
}
