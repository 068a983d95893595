/*
 * Decides whether the courier may replace a file requisite, uploads the picked file through
 * ProfileSettingsProvider and keeps the view's button in step with the upload. Every state change
 * goes through refresh, which rebuilds icons and flags from the current courier and from the
 * isUploading and lastError fields. It runs on attach, on each courier emission and around each
 * upload.
 */
package com.zenberel.delivery.ui.util.upload.file

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import java.io.File
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider

class UploadFilePresenter(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val strings: Strings,
    private val requisite: FileRequisite,
    private val courierProvider: CourierProvider,
) : BasePresenter<UploadFileView>() {

    private var isUploading = false

    override fun onViewAttached(view: UploadFileView) {
        courierProvider.observeCourier().observeOnUi().subscribe { refresh() }.disposeAfterDetach()
        refresh()
    }

    private fun refresh() {
        val courier = courierProvider.getCourier3()
        // The file counts as uploaded when the courier holds a value for this requisite. It then
        // gets a checkmark, plus a chevron only while still editable; otherwise it shows only the
        // PDF icon.
        val uploaded = courier?.getRequisiteValue(requisite) != null
        val editable = courierProvider.getCourier3()?.canEdit(requisite) ?: false
        // The button is activated while the last upload attempt has failed.
        view?.setIconsAndState(
            if (uploaded) R.drawable.ic_checkmark_circle else 0,
            if (uploaded) if (editable) R.drawable.ic_chevron_right else 0 else R.drawable.ic_file_pdf_outlined,
            !isUploading, lastError != null
        )
    }

    private var lastError: Throwable? = null

    fun onUploadClicked() {
        val view = this.view!!
        // A missing courier counts as not editable, so it gets the cannot-change error.
        if (courierProvider.getCourier3()?.canEdit(requisite) == true) {
            view.openFilePicker()
        } else {
            view.showCannotChangeError()
        }
    }

    fun onFileReady(file: File) {
        if (file.length() > requisite.maxSizeBytes) {
            view!!.showFileTooLargeError()
            return
        }
        // Size is checked before the busy guard, so an oversized file is refused even during an
        // upload. A second file picked while uploading is dropped.
        if (isUploading) {
            return
        }
        isUploading = true
        lastError = null
        // Disables the button and clears the activated state before the request starts.
        refresh()
        profileSettingsProvider.saveFile(requisite, file)
            .observeOn(schedulers.Schedulers.mainThread())
            .doFinally(::onUploadFinished)
            .subscribe({
                onUploadSucceeded()
            }, {
                lastError = it
                view?.showError(strings.getString(R.string.profile_cannot_upload))
                refresh()
            })
            .disposeAfterDetach()
    }

    private fun onUploadFinished() {
        isUploading = false
        refresh()
    }

    private fun onUploadSucceeded() {
        view?.showSuccess(strings.getString(R.string.profile_upload_complete))
    }

}
