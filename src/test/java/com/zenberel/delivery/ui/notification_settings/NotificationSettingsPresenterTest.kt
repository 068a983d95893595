/*
 * Opens the help center, follows its notification-settings entry and checks the settings screen's
 * three links, in order. The channel link must start the system's channel settings with a channel
 * id. With the overlay permission turned off, the test-notification link must still post its
 * notification and then show the refusal dialog. Each activity opened by a click is captured with
 * shadowOf(...).nextStartedActivity and started explicitly with Screens.start.
 */
package com.zenberel.delivery.ui.notification_settings

import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.help.HelpActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import ru.mibetec.model.analytics.events.HelpEvents
import screens.ClassServer
import screens.Screens

/**
 * The help center's notification settings list the checks this Android needs; a channel link opens
 * the system's channel settings, and the test notification is posted while its order popup, which needs
 * the overlay permission, is refused without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class NotificationSettingsPresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        /**
         * The class rule's server, read again on each use.
         */
        private val server get() = classServer.server
    }

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun settingsOpenTheSystemScreensAndTheTestNeedsTheOverlay() {
        val help = Screens.start<FragmentActivity>(HelpActivity.newIntent(Screens.app, HelpEvents.Source.PROFILE))
        // The help entry is found by the text of its string resource, and clicking it queues the
        // settings activity's intent.
        Screens.click(help, string(R.string.hidden_reason_on_demand_mode_settings))
        val settings = Screens.start<NotificationSettingsActivity>(shadowOf(help).nextStartedActivity)
        val links = listOf(
            R.string.notification_settings_display_over_other_apps_link,
            R.string.notification_settings_notification_channel_link,
            R.string.notification_settings_test_notification_link
        ).map(::string)
        // Because the filter keeps duplicates, equality means each link appears exactly once, in
        // the listed order.
        assertEquals(links, Screens.texts(settings).filter { it in links })

        Screens.click(settings, links[1])
        val channel = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.action)
        // The channel id must be present and non-empty; `!!` fails the test if the extra is
        // missing.
        assertTrue(channel.getStringExtra(Settings.EXTRA_CHANNEL_ID)!!.isNotEmpty())

        // The overlay permission is turned off before the test link is clicked, so the order popup
        // is refused.
        ShadowSettings.setCanDrawOverlays(false)
        Screens.click(settings, links[2])
        val manager = Screens.app.getSystemService(NotificationManager::class.java)
        // The titles of every notification posted through the app's NotificationManager, read from
        // the notifications' extras.
        val titles = shadowOf(manager).allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        assertTrue(titles.toString(), string(R.string.notification_settings_test_notification_title) in titles)
        // The refusal is the latest dialog, shown after the notification has been posted.
        val refused = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(refused.toString(), string(R.string.notification_settings_test_overlay_no_permission) in refused)
    }

    /**
     * Looks up a string resource through the test application.
     */
    private fun string(id: Int) = Screens.app.getString(id)
}
