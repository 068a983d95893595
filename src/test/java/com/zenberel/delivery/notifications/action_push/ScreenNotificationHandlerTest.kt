/*
 * Covers pushes that carry a screen action, from the Firebase service to what the courier sees.
 * Each test builds a data message whose action field is a JSON object naming a screen type and
 * optional screen params, and hands it to a freshly created FirebaseNotificationService. An
 * "immediately" push is checked through the fragments and dialogs of a MainActivity that is
 * already running. An "after_tap" push is checked through the notification posted to the manager
 * that NotificationDisplayer holds, and through the intent its tap would start. The class rule
 * shares one test server among the tests, and each test signs in before it pushes.
 */
package com.zenberel.delivery.notifications.action_push

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment
import com.zenberel.delivery.ui.firstorder.FirstOrderDialogFragment
import com.zenberel.delivery.ui.lateness.LatenessDialogFragment
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import my.delivery.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens

/**
 * A push that carries a screen action shows its popup over the open screen at once (contract
 * availability, whose button opens the timeslots tab; lateness, whose buttons open the late order); an
 * after-tap action only posts a notification, whose tap opens Main with the popup (first order).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class ScreenNotificationHandlerTest {

    /**
     * One ClassServer serves every test in the class, so any state the server keeps carries over
     * from one test to the next.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /**
     * Runs before each test, so each push is handled with a courier signed in on the shared
     * server.
     */
    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun anImmediateContractAvailabilityPushShowsItsPopupWhoseButtonOpensTimeslots() {
        // MainActivity is started before the push, so the popup has to appear over an open screen
        // rather than wait for a tap.
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val params = JSONObject().put("title", "New slots tomorrow").put("message", "Book a slot before they are gone")

        // The params give the popup its title and message; the assertion below finds the title
        // among the popup's texts.
        push(screen = "contract_availability_popup", execution = "immediately", params = params)

        // The handling happens inside push(), so the dialog fragment is already attached when
        // push() returns.
        assertTrue(main.supportFragmentManager.fragments.any { it is ContractAvailabilityDialogFragment })
        // The popup is read as the most recently shown dialog, so no later dialog may open before
        // this point.
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screens.texts(popup).toString(), "New slots tomorrow" in Screens.texts(popup))
        // The button is found by this label, so renaming that string breaks the click.
        Screens.click(popup, "Contract availability dialog button positive")
        // The button starts a new MainActivity instead of switching tabs in place; the test reads
        // the tab it asks for from the initial-path extra, which must equal the timeslots tab's
        // link.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(MainPath.fromTab(MainTab.TIMESLOTS).link,
            next.getStringExtra(MainActivity.INTENT_PARAM_INITIAL_PATH))
    }

    @Test
    fun anImmediateLatenessPushShowsTheLatePointWhoseButtonsOpenItsOrder() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        // Every lateness push names order 1003 and differs only in the point, so the loop below
        // can reuse one order for several points.
        fun late(pointId: String) =
            push(screen = "courier_late_popup", execution = "immediately", params = JSONObject().put("order_id", "1003").put("point_id", pointId))
        // Returns null when no lateness popup is attached, and throws if more than one is
        // attached; the latter is what would catch a second popup stacked on a first.
        fun popup() = main.supportFragmentManager.fragments.filterIsInstance<LatenessDialogFragment>().singleOrNull()

        // A point that the order does not hold shows nothing.
        late("2999")
        // Point 2999 does not belong to order 1003, so the push is dropped without a popup.
        assertEquals(null, popup())

        // Each triple is a point of order 1003, the address that point's popup should show and the
        // button to press; each button must close the popup and open the order.
        for ((pointId, address, button) in listOf(
            Triple("2005", "Petrovka st, 3", R.string.lateness_dialog_depart),
            Triple("2006", "Myasnitskaya st, 7", R.string.lateness_dialog_rearrange),
        )) {
            late(pointId)
            val dialog = popup()!!.requireView()
            // The address is matched only as the end of a text after a space, so any prefix before
            // it is allowed.
            assertTrue(Screens.texts(dialog).toString(), Screens.texts(dialog).any { it.endsWith(" " + address) })
            Screens.click(dialog, Screens.app.getString(button))
            // The popup must close on the click, or the next iteration's singleOrNull() would find
            // two popups and throw.
            assertEquals(null, popup())
            val next = shadowOf(main).nextStartedActivity
            assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
            // Both buttons open the same order, whichever point was late.
            assertEquals("1003", next.getStringExtra("order_id"))
        }
        // Shown once: the order's screen does not show it again.
        val details = Screens.start<OrderDetailsActivity>(OrderDetailsActivity.createLatenessIntent(Screens.app, "1003", false))
        assertFalse(details.supportFragmentManager.fragments.any { it is LatenessDialogFragment })
    }

    @Test
    fun anAfterTapPushPostsANotificationWhoseTapShowsThePopup() {
        // No params are passed, so the action carries no screen_params, and the custom body
        // becomes the notification text used to find it.
        push(screen = "courier_first_assign_popup", execution = "after_tap", params = null, body = "Your first order")

        // The displayer keeps the notification manager of the application it was first made with.
        val field = NotificationDisplayer::class.java.getDeclaredField("notificationManager").apply { isAccessible = true }
        val manager = field.get(NotificationDisplayer.getInstance()) as NotificationManager
        // Other notifications may already be posted, so the one with this text is picked; single()
        // fails if there are none or several.
        val posted = shadowOf(manager).allNotifications.single {
            it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Your first order"
        }
        // The shadow of the content PendingIntent gives the intent that a tap would start.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)

        // Starting MainActivity with the tap's own intent is what shows the first-order popup;
        // without that intent no popup is expected.
        val main = Screens.start<MainActivity>(tap)

        assertTrue(main.supportFragmentManager.fragments.any { it is FirstOrderDialogFragment })
        // Pressing OK must remove the fragment, not only hide the dialog.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, Screens.app.getString(R.string.ok))
        assertFalse(main.supportFragmentManager.fragments.any { it is FirstOrderDialogFragment })
    }

    /**
     * Builds the message as data only: the action is serialized to a JSON string inside the data
     * map, as the service reads it.
     */
    private fun push(screen: String, execution: String, params: JSONObject?, body: String = "Tap to see") {
        val action = JSONObject().put("action_type", "screen_type").put("screen_type", screen)
        // The screen_params key is left out entirely, not set to null, when there are no params.
        if (params != null) action.put("screen_params", params)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf(
                "type" to "general", "body" to body, "action" to action.toString(),
                "execution_type" to execution, "processing_priority" to "default",
            )
        ).build()
        // Each push goes to a new service instance, so no service state carries over between
        // pushes.
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onMessageReceived(message)
        // The pause and the pump come before the caller's assertions, which expect the handling of
        // the message to be finished by the time push() returns.
        Thread.sleep(300)
        Screens.pump()
    }
}
