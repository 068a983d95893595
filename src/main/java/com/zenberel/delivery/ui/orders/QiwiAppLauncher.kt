/*
 * Opens the app named by QIWI_PACKAGE_NAME when it can be launched. Otherwise it opens that
 * package's store page through AppStoreUtils. The flag records whether launching succeeded, and
 * that flag decides whether to fall back to the store.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.AppStoreUtils

object QiwiAppLauncher {

    private const val QIWI_PACKAGE_NAME = "ru.mw"

    /**
     * Launches the Qiwi app, or opens its store page if it can't be launched.
     * */
    fun openQiwi(context: Context) {
        var isQiwiOpened = false
        // This is null when the package is not installed or has no launchable activity, and that
        // skips straight to the store fallback.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(QIWI_PACKAGE_NAME)
        if (launchIntent != null) {
            try {
                context.startActivity(launchIntent)
                isQiwiOpened = true
            } catch (e: Exception) {
                Log.logError("Failed to launch qiwi", e)
                isQiwiOpened = false
            }
        }
        if (!isQiwiOpened) {
            AppStoreUtils.openAppStore(context, QIWI_PACKAGE_NAME)
        }
    }
}
