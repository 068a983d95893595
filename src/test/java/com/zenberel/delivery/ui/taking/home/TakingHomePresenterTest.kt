/*
 * Starts the main screen for a courier signed in before each test and checks the messages badge in
 * the single orders home fragment. The test waits for the badge to show, then has every message
 * read through the fragment's presenter and expects a zero unread count together with a hidden
 * badge.
 */
package com.zenberel.delivery.ui.taking.home

import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.DApplication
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
        // The badge is taken as the second child of the messages button's layout, so a change in
        // that layout's child order would point this test at another view.
        val badge = home.requireView().findViewById<ViewGroup>(R.id.messagesButton)!!.getChildAt(1)
        assertTrue(Screens.pumpUntil { badge.visibility == View.VISIBLE })

        val messages = Screens.readAllMessages(server, home.presenter)
        assertEquals(0, messages.unreadNotificationsCount)
        assertEquals(View.GONE, badge.visibility)
    }
}
