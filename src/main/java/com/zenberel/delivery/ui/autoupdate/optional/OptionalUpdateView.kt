/*
 * Lists the routes the dialog can take so the user can install an update.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import update.GoogleUpdateInfo
import update.HuaweiUpdateInfo

interface OptionalUpdateView {

    fun openAppGallery(updateInfo: HuaweiUpdateInfo)

    fun startInAppUpdate(updateInfo: GoogleUpdateInfo)

    fun openPlayStore()
}
