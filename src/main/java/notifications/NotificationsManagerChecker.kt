package notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Decides when the main screen asks the courier to turn notifications on. The prompt repeats at
 * most once per timeout; the test utilities can switch to a short timeout.
 */
class NotificationsManagerChecker @Inject constructor(private val context: Context) {

    private val preferences = context.getSharedPreferences("notifications_manager_checker", Context.MODE_PRIVATE)

    /** Set from the test utilities: the prompt may then repeat after a minute instead of a day. */
    val isShortTimeout: Boolean
        get() = preferences.getBoolean(KEY_SHORT_TIMEOUT, false)

    private val timeoutMillis: Long
        get() = if (isShortTimeout) TimeUnit.MINUTES.toMillis(1) else TimeUnit.DAYS.toMillis(1)

    /** Notifications are off and the last prompt is older than the timeout. */
    fun isNeeded(): Boolean {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        return System.currentTimeMillis() - preferences.getLong(KEY_LAST_SHOWN, 0) >= timeoutMillis
    }

    /**
     * Notifications are held back by the missing POST_NOTIFICATIONS runtime permission (API 33+),
     * which the system prompt can grant; otherwise they are off in the system settings.
     */
    fun isBlocked(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED

    fun markShown() {
        preferences.edit().putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply()
    }

    /** Toggles the short timeout and forgets the last prompt, so the next check may prompt again. */
    fun resetTimeout() {
        preferences.edit()
            .putBoolean(KEY_SHORT_TIMEOUT, !isShortTimeout)
            .remove(KEY_LAST_SHOWN)
            .apply()
    }

    private companion object {
        const val KEY_LAST_SHOWN = "last_shown"
        const val KEY_SHORT_TIMEOUT = "short_timeout"
    }
}
