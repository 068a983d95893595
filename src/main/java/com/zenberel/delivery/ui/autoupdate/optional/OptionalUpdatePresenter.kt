/*
 * Handles the two choices of the optional update dialog. Postponing records that the prompt was
 * shown, and updating picks a store route from the type of the pending update's info.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import com.zenberel.delivery.model.autoupdate.AutoUpdateContract
import ru.mibetec.base.ui.base.BasePresenter
import update.GoogleUpdateInfo
import update.HuaweiUpdateInfo

class OptionalUpdatePresenter(
    private val autoUpdateProvider: AutoUpdateContract
) : BasePresenter<OptionalUpdateView>() {

    fun postpone() {
        autoUpdateProvider.markUpdatePromptShown()
    }

    fun showUpdate() {
        // blockingFirst blocks the caller until the stream emits. A null value or a detached view
        // throws.
        val pendingUpdate = autoUpdateProvider.observePendingUpdate().blockingFirst().value!!
        when (val updateInfo = pendingUpdate.updateInfo) {
            is GoogleUpdateInfo -> view!!.startInAppUpdate(updateInfo)
            is HuaweiUpdateInfo -> view!!.openAppGallery(updateInfo)
            else -> view!!.openPlayStore()
        }
    }
}
