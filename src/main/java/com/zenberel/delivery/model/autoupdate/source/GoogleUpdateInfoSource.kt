/*
 * Checks Google Play for an app update and wraps the result in an RxJava Single. The Single
 * succeeds only when Play reports an update that the checks below accept. Every other outcome,
 * including a failed Play request, arrives as an error rather than an empty result.
 */
package com.zenberel.delivery.model.autoupdate.source

import application.BaseApplication
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.mibetec.base.logging.Log
import update.GoogleUpdateInfo

class GoogleUpdateInfoSource : UpdateInfoSource<GoogleUpdateInfo> {
    override fun queryUpdateInfo(): Single<GoogleUpdateInfo> {
        // Single.create defers the work, so no Play request is made until subscription. Each
        // subscriber gets its own update manager and query.
        return Single.create { loadUpdateInfo(it) }
    }

    private fun loadUpdateInfo(emitter: SingleEmitter<GoogleUpdateInfo>) {
        Log.logDebugWithTag(AUTOUPDATE_TAG_GOOGLE, "Loading data from google play")

        // The manager is built from the application context, so no Activity reference is held
        // here.
        val appUpdateManager = AppUpdateManagerFactory.create(BaseApplication.baseInstance)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                Log.logDebugWithTag(
                    AUTOUPDATE_TAG_GOOGLE, "App update info available: "
                            + appUpdateInfo.updateAvailability() + " "
                            + appUpdateInfo.availableVersionCode() + " "
                            + appUpdateInfo.installStatus() + " "
                )
                // Succeed only when the reported state and the update type 1 both allow the update
                if (appUpdateInfo.updateAvailability() == 2
                    && appUpdateInfo.isUpdateTypeAllowed(1)
                )
                {
                    // Success carries the raw Play info wrapped in GoogleUpdateInfo for callers
                    // that start the update flow.
                    emitter.onSuccess(GoogleUpdateInfo(appUpdateInfo))
                } else {
                    // A reachable store with no acceptable update is also an error, so callers
                    // treat "no update" and "check failed" the same way.
                    emitter.onError(Exception("Update info available, but update is not avaiable"))
                }
            }
            .addOnFailureListener { exception ->
                Log.logErrorWithTag(AUTOUPDATE_TAG_GOOGLE, "Cannot load update info", exception)
                // Play task failures are logged and passed through unchanged as the Single's
                // error.
                emitter.onError(exception)
            }
    }

    private companion object {
        private const val AUTOUPDATE_TAG_GOOGLE = "AutoupdateGoogle"
    }
}
