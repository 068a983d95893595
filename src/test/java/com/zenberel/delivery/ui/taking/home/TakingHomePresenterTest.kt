package com.zenberel.delivery.ui.taking.home

import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.main.MainActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/**
 * The orders toolbar's messages badge shows while messages are unread, and goes at the messages' next update once
 * the courier has read them all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TakingHomePresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun theMessagesBadgeGoesWhenNothingIsUnread() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val home = Screens.fragments(main).filterIsInstance<TakingHomeFragment>().single()
        val badge = home.requireView().findViewById<ViewGroup>(R.id.messagesButton)!!.getChildAt(1)
        assertTrue(Screens.pumpUntil { badge.visibility == View.VISIBLE })

        // The courier has read every message (the newest, 3, is the last read on the server); the messages update.
        Screens.record(server, "couriers", "id", "501").addProperty("_last_read_notification_id", 3)
        val messages = notificationsOf(home.presenter)
        messages.update()
        assertTrue(Screens.pumpUntil { !messages.isUpdateInProgress })
        Screens.pump()
        assertEquals(0, messages.unreadNotificationsCount)
        assertEquals(View.GONE, badge.visibility)
    }

    /** The application's messages, as the screen's presenter holds them. */
    private fun notificationsOf(presenter: Any): NotificationsList =
        presenter.javaClass.getDeclaredField("notificationsList").apply { isAccessible = true }.get(presenter) as NotificationsList
}
