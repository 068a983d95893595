package overlay

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.country.Country

/**
 * Whether the main screen asks for the draw-over-other-apps permission, which the order popups
 * need while the courier works.
 */
object WorkingAvailability {

    private const val PREFS = "working_availability"
    private const val KEY_LAST_ASKED = "last_asked"
    private val askIntervalMillis = TimeUnit.DAYS.toMillis(1)

    /**
     * True for a logged-in courier with a known country while the permission is missing, at most
     * once a day; a true answer counts as asking.
     */
    fun shouldRequestLocationPermission(context: Context, country: Country?, isLoggedOut: Boolean): Boolean {
        if (isLoggedOut || country == null) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) return false
        val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        if (now - preferences.getLong(KEY_LAST_ASKED, 0) < askIntervalMillis) return false
        preferences.edit().putLong(KEY_LAST_ASKED, now).apply()
        return true
    }
}
