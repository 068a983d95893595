package connectivity

import android.content.Context
import android.os.Build
import android.provider.Settings
import ru.mibetec.base.utils.InternetConnection

/**
 * Device state checks that need a [Context]: whether a network is up, and whether the app may draw
 * over other apps (the order popup window needs that permission).
 */
class ConnectivityChecker(private val context: Context) {

    /** True when the active network reaches the internet (the application's [InternetConnection] watch). */
    fun isConnected(): Boolean = InternetConnection.isConnected()

    /** Before Android 6.0 the permission is granted at install time. */
    fun hasPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    fun check(): Boolean = hasPermission()
}
