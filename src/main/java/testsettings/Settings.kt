package testsettings

import android.content.Context

/** Switches of the developer menu, kept in their own preferences file. */
class Settings(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** Onboardings are shown again even when the courier has already viewed them. */
    fun isOnboardingIgnoreViewed(): Boolean = preferences.getBoolean(KEY_ONBOARDING_IGNORE_VIEWED, false)

    fun toggleOnboardingIgnoreViewed() {
        preferences.edit().putBoolean(KEY_ONBOARDING_IGNORE_VIEWED, !isOnboardingIgnoreViewed()).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "test_settings"
        private const val KEY_ONBOARDING_IGNORE_VIEWED = "onboarding_ignore_viewed"
    }
}
