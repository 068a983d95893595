package appcontext

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context for code that has no other way to it. The application sets it first thing in its
 * onCreate ([init]).
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = checkNotNull(appContext) { "AppContextHolder.init was not called" }

    @JvmStatic
    fun context(): Context = getContext()

    @JvmStatic
    fun getApplicationContext(): Context = getContext()
}
