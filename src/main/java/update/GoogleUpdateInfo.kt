/*
 * Adapts a Google Play in-app update reply to UpdateInfo.
 */
package update

import com.google.android.play.core.appupdate.AppUpdateInfo
import updateinfo.UpdateInfo

/**
 * Update information from Google Play (in-app updates).
 */
class GoogleUpdateInfo(val appUpdateInfo: AppUpdateInfo) : UpdateInfo {
    override val versionCode: Int?
        get() = appUpdateInfo.availableVersionCode()

    /**
     * Play may report no staleness; that counts as 0 days.
     */
    override val daysPassed: Int
        get() = appUpdateInfo.clientVersionStalenessDays() ?: 0
}
