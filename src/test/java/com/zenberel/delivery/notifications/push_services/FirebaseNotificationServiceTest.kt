/*
 * Checks that data pushes handed to the Firebase service are turned into notifications, or are
 * dropped. Pushes are sent straight to onMessageReceived. The tests read the notifications posted
 * through the manager that NotificationDisplayer holds, and identify each by its text and the
 * activity its tap opens. Nobody signs in within this class, so order-bound pushes are handled as
 * if logged out.
 */
package com.zenberel.delivery.notifications.push_services

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.ClassServer

/** A push delivered to the Firebase service posts the notification whose tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class FirebaseNotificationServiceTest {

    /**
     * The shared server lives for the whole class; no test here signs in against it.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /**
     * JUnit builds a new test instance per test, so each test gets its own created service.
     */
    private val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

    @Test
    fun generalPushesPostANotificationOpeningTheMainScreenOrTheirOrder() {
        service.onMessageReceived(push("type" to "general", "body" to "Shift starts soon"))
        service.onMessageReceived(push("type" to "general", "body" to "Order 42 is ready", "order_id" to "42"))

        // Keys are the notification texts, so two notifications with the same text would collapse
        // into one entry. Notifications from other tests can be in the same manager, but they do
        // not disturb this lookup by text.
        val shown = posted().associate { it.text() to it.tapTarget() }
        // A general push without order_id opens MainActivity, and one with order_id opens
        // OrderDetailsActivity.
        assertEquals(MainActivity::class.java.name, shown["Shift starts soon"])
        assertEquals(OrderDetailsActivity::class.java.name, shown["Order 42 is ready"])
    }

    @Test
    fun aBodilessPushAndAnOrderPushWhileLoggedOutShowNothing() {
        // The count is taken first because the manager may already hold notifications; the test
        // then checks that the count does not grow.
        val before = posted().size

        // A general push with no body posts nothing.
        service.onMessageReceived(push("type" to "general"))
        // A new_messages push for an order posts nothing while no courier is signed in.
        service.onMessageReceived(push("type" to "new_messages", "body" to "New message", "order_id" to "42"))

        assertEquals(before, posted().size)
    }

    /**
     * The pairs become the message's data map; a repeated key keeps its last value.
     */
    private fun push(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    /** The displayer keeps the notification manager of the application it was first made with. */
    private fun posted(): List<Notification> {
        // The private notificationManager field is read by reflection, as in the action-push test.
        val field = NotificationDisplayer::class.java.getDeclaredField("notificationManager")
        field.isAccessible = true
        val manager = field.get(NotificationDisplayer.getInstance()) as NotificationManager
        return shadowOf(manager).allNotifications
    }

    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /**
     * Returns the class name of the component in the tap's intent; the !! fails the test if that
     * intent names no component.
     */
    private fun Notification.tapTarget() = shadowOf(contentIntent).savedIntent.component!!.className
}
