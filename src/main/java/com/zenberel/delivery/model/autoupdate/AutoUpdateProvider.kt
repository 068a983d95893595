/*
 * Decides whether the app needs an update by combining the cached server config, an optional
 * app-store update query, and a flag set by a global API error callback. The decision is computed
 * once, on the first observePendingUpdate call, and cached in a SingleSubject, so every later
 * observer gets the same value. An API-version error takes precedence, then the config's minimum
 * version, then a newer store build whose days-passed count has reached the client minimum. Prompt
 * throttling is separate and uses preferences that hold the time and version code of the last
 * prompt. The error callback is registered at construction and stays registered until release is
 * called.
 */
package com.zenberel.delivery.model.autoupdate

import android.content.Context
import android.content.SharedPreferences
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate
import com.zenberel.delivery.model.autoupdate.source.UpdateInfoSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.joda.time.DateTime
import org.joda.time.Minutes
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.utils.Installer
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.server.local.AppServerConfig as ServerConfig
import updateinfo.UpdateInfo

internal class AutoUpdateProvider(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appConfigProvider: AppConfigSource,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val googleUpdateInfoSource: UpdateInfoSource<out UpdateInfo>?,
    private val huaweiUpdateInfoSource: UpdateInfoSource<out UpdateInfo>?,
    private val installerType: Installer.InstallerType,
) : AutoUpdateContract {

    /**
     * Written from the error handler's callback and read inside the zip subscriber. Nothing in
     * this class resets it, and it only affects a result that has not been resolved yet.
     */
    @Volatile
    private var apiUpgradeRequired = false
    /**
     * The installed version code is compared with the config minimum, the store's version code and
     * the version stored with the last prompt.
     */
    private val currentVersionCode by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    /**
     * Returns NO_ACTION for every error, so its only effect is to record the upgrade flag.
     */
    private val apiErrorListener =
        GlobalErrorHandlerContract.ErrorCallback { _, error ->
            if (error == ApiErrorCode.INVALID_API_VERSION || error == ApiErrorCode.REQUIRED_API_UPGRADE) {
                setApiUpgradeRequired()
            }
            GlobalErrorHandlerContract.Action.NO_ACTION
        }

    // Resolved once: combines the cached server config with the store's update info
    private val pendingUpdateLazy: SingleSubject<Optional<PendingUpdate>> by lazy {
        val pendingUpdateSubject = SingleSubject.create<Optional<PendingUpdate>>()
        // With OTHER, Google is preferred and Huawei is the fallback. A null source, meaning those
        // services are unavailable, leads to an empty Optional rather than an error.
        val source = when (installerType) {
            Installer.InstallerType.GOOGLE_PLAY -> googleUpdateInfoSource
            Installer.InstallerType.HUAWEI_APP_GALLERY -> huaweiUpdateInfoSource
            Installer.InstallerType.OTHER -> googleUpdateInfoSource ?: huaweiUpdateInfoSource
        }
        // Store query failures become an empty Optional, so zip only fails when the config cannot
        // be read.
        val infoSingle = source?.queryUpdateInfo()?.map {
            Optional<UpdateInfo>(it)
        }?.onErrorReturn {
            Optional<UpdateInfo>(null)
        } ?: Single.just(Optional<UpdateInfo>(null))

        val currentAppConfigData = appConfigProvider.getServerConfigResource()
            .retrieveCurrentData(NetworkResource.Source.PREFER_CACHE)
        // Zip waits for both sources and pairs the config with a nullable UpdateInfo.
        val resultSingle = Single.zip(currentAppConfigData, infoSingle) { c, i -> Pair(c, i.value) }

        resultSingle.subscribe({ (config: ServerConfig, updateInfo: UpdateInfo?) ->
            if (apiUpgradeRequired) {
                pendingUpdateSubject.onSuccess(
                    Optional(
                        PendingUpdate(
                            PendingUpdate.Cause.INVALID_API_VERSION_ERROR,
                            PendingUpdate.Necessity.REQUIRED,
                            null
                        )
                    )
                )
                return@subscribe
            }
            val minAppVersion = config.appMinVersion
            // Example: appMinVersion 120 with installed 118 gives REQUIRED with
            // LOWER_THAN_CRITICAL_MIN_VERSION, and store info is ignored.
            if (minAppVersion > currentVersionCode) {
                pendingUpdateSubject.onSuccess(
                    Optional(
                        PendingUpdate(
                            PendingUpdate.Cause.LOWER_THAN_CRITICAL_MIN_VERSION,
                            PendingUpdate.Necessity.REQUIRED,
                            null
                        )
                    )
                )
                return@subscribe
            }
            Log.logDebugWithTag("Autoupdate", "Update info: $updateInfo")
            // An update is available only when the store's versionCode is non-null and greater
            // than the installed one, and daysPassed is at least minDaysBeforeUpdate. Example:
            // store 125, installed 118, daysPassed 2, minimum 3 gives false.
            val isAvailable = updateInfo != null && (updateInfo.versionCode.let { it != null && it > currentVersionCode }).let { hasNewerVersion ->
                if (!hasNewerVersion) {
                    false
                } else {
                    val notLateEnough = updateInfo.daysPassed < appConfigProvider.getClientConfig().minDaysBeforeUpdate
                    if (notLateEnough) {
                        Log.logDebugWithTag("Autoupdate", "Min days haven't expired yet (passed ${updateInfo.daysPassed}, required ${appConfigProvider.getClientConfig().minDaysBeforeUpdate})")
                    }
                    !notLateEnough
                }
            }
            Log.logDebugWithTag("Autoupdate", "Is available: $isAvailable")
            if (isAvailable) {
                pendingUpdateSubject.onSuccess(
                    Optional(
                        PendingUpdate(
                            PendingUpdate.Cause.NEWER_APP_VERSION_AVAILABLE,
                            PendingUpdate.Necessity.OPTIONAL,
                            updateInfo
                        )
                    )
                )
            } else {
                // An empty Optional means no update is pending.
                pendingUpdateSubject.onSuccess(Optional(null))
            }
        }, {
            // The config could not be read, so only the API error flag can report a pending update.
            pendingUpdateSubject.onSuccess(
                Optional(if (apiUpgradeRequired) PendingUpdate(PendingUpdate.Cause.INVALID_API_VERSION_ERROR, PendingUpdate.Necessity.REQUIRED, null) else null)
            )
        }).disposeQuietly()

        // The subject is returned before the zip may finish. SingleSubject keeps its one value for
        // observers that arrive later.
        pendingUpdateSubject
    }

    private fun setApiUpgradeRequired() {
        apiUpgradeRequired = true
    }

    init {
        globalErrorHandler.addCallback(apiErrorListener)
    }

    override fun release() {
        globalErrorHandler.removeCallback(apiErrorListener)
    }

    override fun observePendingUpdate(): Observable<Optional<PendingUpdate>> {
        // hide stops callers from casting back to the subject and pushing values. The first call
        // triggers the lazy query.
        return pendingUpdateLazy.hide().toObservable()
    }

    override fun shouldShowUpdatePrompt(): Boolean {
        val now = DateTime.now()
        // A default of 0 means no prompt has been recorded, so the prompt is shown.
        val lastPromptShown = preferences.getLong(KEY_LAST_PROMPT, 0L)
        val versionCodeHashUnderWhichPromptShown = preferences.getInt(KEY_VERSION_CODE, 0)
        // Example: a prompt shown 3 hours ago under the same version gives 180 minutes, not over
        // 240, so the result is false. At 4 hours 1 minute, or after any version change, the
        // result is true.
        return lastPromptShown == 0L ||
            (versionCodeHashUnderWhichPromptShown != currentVersionCode) ||
            Minutes.minutesBetween(DateTime(lastPromptShown), now).minutes > 4 * 60
    }

    override fun markUpdatePromptShown() {
        // apply writes asynchronously. shouldShowUpdatePrompt reads both keys back from the same
        // preferences.
        preferences
            .edit()
            .putLong(KEY_LAST_PROMPT, DateTime.now().millis)
            .putInt(KEY_VERSION_CODE, currentVersionCode)
            .apply()
    }

    companion object {

        private const val KEY_LAST_PROMPT = "last_prompt"
        private const val KEY_VERSION_CODE = "version_code"
    }
}
