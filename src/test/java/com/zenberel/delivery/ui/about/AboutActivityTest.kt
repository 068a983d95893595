/*
 * Opens the About screen the way a courier who is not signed in reaches it: from the help center
 * started from the sign-in screen, then by tapping its About item. The test checks the screen's
 * title and version text, and that the update button starts a view intent for the store page.
 */
package com.zenberel.delivery.ui.about

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.help.HelpActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.model.analytics.events.HelpEvents
import screens.ClassServer
import screens.Screens

/** The help menu's "About" screen names the app and its version and links to the app's store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class AboutActivityTest {

    /**
     * The class rule serves the app's requests; this test never signs in.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun showsTheVersionAndOpensTheStorePage() {
        // The application is cast to DApplication, so this test needs the application named in
        // @Config.
        val app = RuntimeEnvironment.getApplication() as DApplication
        // The help center's item, open to a courier who is not signed in (the sign-in screen's help button).
        val help = Screens.start<FragmentActivity>(HelpActivity.newIntent(app, HelpEvents.Source.AUTHORIZATION))
        // The item is clicked by its About title, so that string must appear in the help list.
        Screens.click(help, app.getString(R.string.about_title))
        // The help screen only asks for the next activity; the test starts it itself from that
        // intent.
        val about = Screens.start<AboutActivity>(shadowOf(help).nextStartedActivity)

        // The About screen must stay open without a signed-in courier.
        assertFalse(about.isFinishing)
        assertEquals(app.getString(R.string.about_title), about.requireViewById<ActivityBar>(R.id.activityBar).title.toString())
        // The title view holds the app name with its version and build number in one string.
        assertEquals("Delivery v2.100.1 (2944)", about.requireViewById<TextView>(R.id.titleView).text.toString())

        // The update button starts the store page and does not update in place.
        about.requireViewById<Button>(R.id.updateButton).performClick()
        val store = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=my.delivery", store.data.toString())
    }
}
