/*
 * Opens the external app with the fixed package name if it is installed; otherwise it sends the
 * user to that app's store page.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.AppStoreUtils

object TaxAppLauncher {

    fun launchTaxApp(context: Context) {
        val opened = context.packageManager.getLaunchIntentForPackage("com.gnivts.selfemployed")?.let {
            try {
                context.startActivity(it)
                true
            } catch (e: Exception) {
                Log.logError("Failed to launch my tax app", e)
                false
            }
        } ?: false

        if (!opened) {
            AppStoreUtils.openInStore(context, "com.gnivts.selfemployed")
        }
    }
}
