/*
 * Launches MainActivity from the package's launcher intent while ResourcesCompat.getDrawable fails
 * for the installation marker. It then checks that the launcher finishes and starts
 * InvalidInstallationActivity. That started intent builds the blocker, which must stay open, start
 * nothing on its own, show the reinstall message, and open each store page as an ACTION_VIEW
 * intent. instrumentedPackages lists androidx.core.content.res because Robolectric applies shadows
 * only to instrumented classes, and ResourcesCompat is a library class, not a framework one.
 */
package com.zenberel.delivery.ui.invalid_installation

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import installation.InstallationResources
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import screens.ClassServer

/**
 * An installation without its bundled resources is stopped at the launcher by BaseActivity's first gate;
 * the blocker screen asks to reinstall and opens the country's store pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DApplication::class,
    shadows = [InvalidInstallationActivityTest.StrippedMarker::class],
    instrumentedPackages = ["androidx.core.content.res"]
)
class InvalidInstallationActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /** The installation's marker drawable is missing, as in a copy of the app made without its resources. */
    @Implements(ResourcesCompat::class)
    class StrippedMarker {
        companion object {
            @JvmStatic
            @Implementation
            fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? {
                // Only the marker's id fails, so the missing-resources case is the only thing the
                // test changes.
                if (id == InstallationResources.marker) throw Resources.NotFoundException("stripped")
                // Calls the framework's Resources.getDrawable, not ResourcesCompat, so the call
                // does not re-enter this shadow and every other drawable still loads.
                return res.getDrawable(id, theme)
            }
        }
    }

    @Test
    fun launcherOpensTheBlockerWhichOpensTheStores() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        // Null if the manifest declares no launcher activity; the !! then fails the test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        // Only create() runs, because the check that redirects happens while MainActivity is being
        // created.
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).create().get()

        // nextStartedActivity takes the recorded start off the shadow's queue.
        val gate = shadowOf(main).nextStartedActivity
        assertEquals(InvalidInstallationActivity::class.java.name, gate.component!!.className)
        assertTrue(main.isFinishing)

        // The blocker is not sent through the gate again.
        val blocker = Robolectric.buildActivity(InvalidInstallationActivity::class.java, gate).setup().get()
        // setup() runs the blocker through resume; it must not finish the way the launcher did.
        assertFalse(blocker.isFinishing)
        // Null: the blocker redirected nowhere during its own creation.
        assertNull(shadowOf(blocker).nextStartedActivity)
        assertEquals(app.getString(R.string.invalid_installation_message),
            blocker.requireViewById<TextView>(R.id.messageView).text.toString())

        blocker.requireViewById<Button>(R.id.googlePlayButton).performClick()
        val play = shadowOf(blocker).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        // A plain VIEW of the details URL, so any app that handles the link can open it.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.courier", play.data.toString())

        blocker.requireViewById<Button>(R.id.huaweiAppGallery).performClick()
        assertEquals("https://appgallery.huawei.com/app/CAPPGALLERY_APP_ID",
            shadowOf(blocker).nextStartedActivity.data.toString())
    }
}
