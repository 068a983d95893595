package settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences that keep the API base URL chosen on the test-utils screen ("api_override"); ApiBuilder
 * reads it. The file survives the app-data wipe (CacheCleaner keeps it).
 */
object AuthorizationRouter {

    const val PREFERENCES = "api_override"
    const val KEY_API_OVERRIDE = "api_override"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
