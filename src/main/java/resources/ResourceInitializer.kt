package resources

import android.content.Context
import appcontext.AppContextHolder

/** Set up first in DApplication.onCreate: gives the static resource readers (AppContextHolder) the application context. */
object ResourceInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        AppContextHolder.init(context)
    }
}
