/*
 * Takes an AppUpdateInfo and settles a Completable emitter. It starts an immediate in-app update
 * when one is available and allowed, and fails the emitter otherwise. Each call reaches exactly
 * one of onComplete or onError.
 */
package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.CompletableEmitter

internal class InitiateUpdateInfoHandler(
    private val emitter: CompletableEmitter,
    private val appUpdateManager: AppUpdateManager,
    private val context: Activity,
    private val requestCode: Int
) : (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            // The flow starts before the emitter completes, so an exception from
            // startUpdateFlowForResult reaches this emitter as an error. The flow's result comes back to
            // the activity under requestCode.
            try {
                @Suppress("DEPRECATION")
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    context,
                    requestCode
                )
            } catch (e: Exception) {
                emitter.onError(e)
                // The return stops onComplete from also being called after onError.
                return
            }
            emitter.onComplete()
        } else {
            // This one message covers two cases: no update at all, and an update that does not
            // allow the immediate type.
            emitter.onError(Exception("No update available"))
        }
    }
}
