package cache.di

import android.content.Context
import com.zenberel.delivery.model.profile_settings.ProfileSettingsApi
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.mibetec.base.logging.Log
import ru.mibetec.model.appconfig.AppConfigSource

/**
 * The courier's consent to marketing notifications, asked on the phone screen before login. The
 * choice is kept on the device, sent with the login and registration requests, and written to the
 * profile again by [sync] once the courier is signed in.
 */
class MarketingSettingsProvider @Inject constructor(
    context: Context,
    private val appConfigProvider: AppConfigSource,
    private val profileSettingsApi: ProfileSettingsApi
) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Whether the server asks couriers for this consent at all. */
    fun isEnabled(): Boolean =
        appConfigProvider.getServerConfig()?.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled == true

    val isMarketingEnabled: Boolean
        get() = prefs.getBoolean(KEY_AGREED, false)

    /** What the requests send: the stored choice, or false when the consent is not asked. */
    val isAgreedToReceiveMarketingNotifications: Boolean
        get() = isEnabled() && isMarketingEnabled

    fun setMarketingEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_AGREED, enabled).apply()
    }

    /** Writes the choice to the signed-in courier's profile; a failure is only logged. */
    fun sync() {
        if (!isEnabled()) return
        profileSettingsApi
            .editCourierProfile(mapOf(PARAM_AGREED to isAgreedToReceiveMarketingNotifications))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.logError("Marketing settings sync failed", it) })
    }

    private companion object {
        const val PREFS_NAME = "marketing_settings"
        const val KEY_AGREED = "is_agreed_to_receive_marketing_notifications"
        const val PARAM_AGREED = "is_agreed_to_receive_marketing_notifications"
    }
}
