/*
 * Checks that an announcement left unanswered is offered again after a session change. The first
 * start of Main must queue exactly the announcement's launch. The test never opens that launch, so
 * nothing is agreed. After onUserSessionChanged, the second Main's launches are polled until one
 * shows up, because its check may finish later than on the first start.
 */
package ru.mibetec.ui.announcement.flow

import android.content.Intent
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.ui.announcement.AnnouncementActivity
import screens.ClassServer
import screens.Screens

/**
 * An announcement the courier has not agreed to stays unread, so Main opens it again in the next session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class AnnouncementNextSessionTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun anAnnouncementNotAgreedToOpensAgainOnTheNextSession() {
        val first = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        assertEquals(listOf(AnnouncementActivity::class.java.name), started(first).map { it.component!!.className })

        // Signals a session change to the app; the pump lets the work it posts on the main looper
        // run.
        Screens.app.onUserSessionChanged()
        Screens.pump()
        val again = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        // Launches are collected across polls because each call to started drains what it returns.
        val opened = mutableListOf<Intent>()
        // The loop ends at the first launch seen; on a timeout, the empty list fails the equality
        // check below.
        Screens.pumpUntil { opened += started(again); opened.isNotEmpty() }
        assertEquals(listOf(AnnouncementActivity::class.java.name), opened.map { it.component!!.className })
    }

    /**
     * Drains every queued intent: nextStartedActivity removes what it returns and gives null once
     * the queue is empty.
     */
    private fun started(activity: MainActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
}
