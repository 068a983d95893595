package application

import android.app.Application
import android.content.Context

/**
 * The app's Application base: keeps the running instance for code that reaches the application statically
 * (DApplication.getInstance). It is set as soon as the base context is attached, before any content provider or
 * onCreate runs.
 */
abstract class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        baseInstance = this
    }

    companion object {
        @JvmStatic
        lateinit var baseInstance: BaseApplication
            private set
    }
}
