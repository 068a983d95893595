/*
 * Stores two developer switches that force the Google locator or the default locator to
 * malfunction, each false until set. The is...ForcedToMalfunction functions read the same keys as
 * the properties.
 */
package testsettings

import android.content.SharedPreferences

/** The developer settings of the test-utils screen: which locators are forced to malfunction. */
class TestUtilsProvider(private val preferences: SharedPreferences) {

    /**
     * Setting writes asynchronously with apply, but a get that follows on the same preferences
     * already sees the new value.
     */
    var isGoogleForced: Boolean
        get() = preferences.getBoolean(KEY_GOOGLE_FORCED, false)
        set(value) = preferences.edit().putBoolean(KEY_GOOGLE_FORCED, value).apply()

    var isDefaultForced: Boolean
        get() = preferences.getBoolean(KEY_DEFAULT_FORCED, false)
        set(value) = preferences.edit().putBoolean(KEY_DEFAULT_FORCED, value).apply()

    fun isPlayServicesForcedToMalfunction(): Boolean = isGoogleForced

    fun isDefaultLocatorForcedToMalfunction(): Boolean = isDefaultForced

    companion object {
        private const val KEY_GOOGLE_FORCED = "google_locator_forced_to_malfunction"
        private const val KEY_DEFAULT_FORCED = "default_locator_forced_to_malfunction"
    }
}
