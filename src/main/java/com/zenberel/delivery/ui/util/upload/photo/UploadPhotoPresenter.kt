/*
 * Uploads a photo requisite and keeps the upload button in step with the courier data.
 * onBitmapReady runs one save at a time through ProfileSettingsProvider. refresh works out the
 * button from the current courier, isUploading and lastError. While a view is attached, each
 * courier change also calls refresh.
 */
package com.zenberel.delivery.ui.util.upload.photo

import android.graphics.Bitmap
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider

class UploadPhotoPresenter(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val strings: Strings,
    private val requisite: PhotoRequisite,
    private val courierProvider: CourierProvider,
) : BasePresenter<UploadPhotoView>() {

    /**
     * Stays set while a save runs; it disables the button and makes onBitmapReady ignore further
     * bitmaps.
     */
    private var isUploading = false
    /**
     * Non-null from a failed save until the next attempt starts; the button shows it as the
     * activated state.
     */
    private var lastError: Throwable? = null

    fun onBitmapReady(bitmap: Bitmap) {
        if (isUploading) {
            return
        }
        isUploading = true
        lastError = null

        // Refreshes before saving so the button is already disabled while the request runs.
        refresh()
        profileSettingsProvider.savePhotoRequisite(requisite, bitmap)
            .observeOn(Schedulers.mainThread())
            .doFinally { onUploadFinished() }
            .subscribe(
                ::showUploadComplete
            ) { e ->
                lastError = e
                // lastError is set first so the refresh below marks the button as activated.
                view?.showErrorDialog(
                    strings.getString(R.string.upload_photo_failure)
                )
                refresh()
            }
            .disposeAfterDetach()
    }

    fun onUploadClick() {
        if (courierProvider.getCourier3()?.canEdit(requisite) == true) {
            view!!.openCamera()
        } else {
            view!!.showCannotChangeError()
        }
    }

    override fun onViewAttached(view: UploadPhotoView) {
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { refresh() }
            .disposeAfterDetach()

        refresh()
    }

    override fun onDetachView() {
    }

    private fun onUploadFinished() {
        isUploading = false
        refresh()
    }

    private fun showUploadComplete() {
        view?.showSuccess(strings.getString(R.string.profile_upload_complete))
    }

    /**
     * A requisite that has a value and can be edited gets a checkmark and a chevron. With a value
     * but no edit right, it gets only the checkmark. With no value, it shows the camera icon
     * whatever the edit right. A missing courier counts as having no value and not being editable.
     */
    private fun refresh() {
        val value = courierProvider.getCourier3()?.getRequisiteValue(requisite)
        val isCompleted = value != null
        val canBeChanged = courierProvider.getCourier3()?.canEdit(requisite) ?: false
        view?.updateButtonState(
            startDrawable = if (isCompleted) R.drawable.ic_checkmark_circle else 0,
            endDrawable = when {
                isCompleted && canBeChanged -> R.drawable.ic_chevron_right
                isCompleted -> 0
                else -> R.drawable.ic_camera_outlined
            },
            enabled = !isUploading,
            activated = lastError != null
        )
    }
}
