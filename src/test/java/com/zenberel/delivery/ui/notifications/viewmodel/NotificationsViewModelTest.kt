/*
 * Opens Main, presses the messages button and checks the inbox's newest messages and that the
 * server's unread count drops to zero. It then sends a personal-message push to
 * FirebaseNotificationService, takes the intent behind the posted notification and starts Main
 * with it to reach the message's details. The unread count is read with a separate API client
 * signed in on its own session. Posted notifications are read from the notification manager that
 * the NotificationDisplayer singleton holds.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import api.ApiBuilder
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.messages.notifications.NotificationsApi
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.session.SessionProvider
import screens.ClassServer
import screens.Screens

/**
 * The orders toolbar's messages button opens the inbox, the server's messages newest first under
 * their days, and seeing them marks them read; a personal-message push opens that message's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class NotificationsViewModelTest {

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
    fun theInboxListsTheMessagesAndAPushOpensOne() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        // There are unread messages before the inbox opens, so the zero at the end shows that
        // viewing the inbox marked them read.
        assertTrue(unreadOnServer() > 0)
        main.requireViewById<View>(R.id.messagesButton).performClick()
        // The click's fragment transaction is pumped before the fragment is looked up.
        Screens.pump()
        val shown = Screens.fragments(main).filterIsInstance<NotificationsFragment>().single().requireView()
        // The seed's messages, newest first.
        val messages = listOf("Your payout has been sent", "New orders in the Center district", "Welcome to the courier app")
        // This polls until both the first message is shown and the server reports nothing unread;
        // its result is not asserted here, and the checks below test the outcome.
        Screens.pumpUntil { messages[0] in Screens.texts(shown) && unreadOnServer() == 0 }
        val inbox = Screens.texts(shown)
        // The screen holds the two newest; the third is further down the list.
        assertEquals(messages.take(2), inbox.filter { it in messages })
        // Viewing the inbox has marked every message read on the server.
        assertEquals(0, unreadOnServer())

        // The service is created without a real push; onMessageReceived is called on it directly.
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(push("type" to "personal_message", "body" to "Come to the office", "message_id" to "4"))
        // The latest posted notification's PendingIntent; savedIntent is the Intent it wraps,
        // which a tap would start.
        val tap = shadowOf(posted().last().contentIntent).savedIntent

        // Main is started with that intent, and it must open exactly one details fragment showing
        // the push's body.
        val opened = Screens.start<MainActivity>(tap)
        val details = Screens.fragments(opened).filterIsInstance<NotificationDetailsFragment>().single()
        assertTrue(Screens.texts(details.requireView()).contains("Come to the office"))
    }

    private fun unreadOnServer(): Int {
        // The client gets a session signed in on its own, so the count comes straight from the
        // server and does not go through the app's state.
        val api = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        ).build(NotificationsApi::class)
        // Page 1 with 20 items per page is requested only to read unreadNotificationsCount from
        // the response body.
        return api.notifications(1, 20).execute().body()!!.unreadNotificationsCount
    }

    /**
     * A RemoteMessage built with the given pairs as its data map.
     */
    private fun push(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    /** The displayer keeps the notification manager of the application it was first made with. */
    private fun posted(): List<Notification> {
        // The field is private, so it is opened by reflection on the displayer's singleton.
        val field = NotificationDisplayer::class.java.getDeclaredField("notificationManager")
        field.isAccessible = true
        return shadowOf(field.get(NotificationDisplayer.getInstance()) as NotificationManager).allNotifications
    }
}
