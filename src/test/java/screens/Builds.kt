package screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.AppSettings

// The program as its other builds set it up: the same application with another country in AppSettings (which
// DApplication.attachBaseContext fills in for the Malaysian build), and its start from the launcher.

/** A build of the program: the application with its country. */
open class BuildApplication(private val countryCode: String) : DApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppSettings.countryCode = countryCode
    }
}

/** The global build: no country of its own, so the first run chooses one. */
class GlobalBuildApplication : BuildApplication("")

/** The Russian build (the stand-in server's courier is a Moscow one). */
class RussianBuildApplication : BuildApplication("ru")

/** The Korean build. */
class KoreanBuildApplication : BuildApplication("kr")

/** The Indian build. */
class IndianBuildApplication : BuildApplication("in")

/** The Turkish build. */
class TurkishBuildApplication : BuildApplication("tr")

/** Launches the launcher activity and follows the screens it hands on to; one that finished in onCreate is not started. */
fun startProgram(): FragmentActivity {
    var intent: Intent? = Screens.app.packageManager.getLaunchIntentForPackage(Screens.app.packageName)
    var activity: Activity? = null
    repeat(5) {
        val next = intent ?: return activity as FragmentActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).create()
        activity = controller.get()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        Screens.pump()
        intent = shadowOf(controller.get()).nextStartedActivity
    }
    return activity as FragmentActivity
}
