/*
 * Runs the announcement flow end to end under Robolectric against a server that the whole class
 * shares, with sign-in before each test. Main is started, the launches it queued are drained from
 * its shadow, and the announcement activity is started from that intent. Agree is clicked once
 * before and once after ticking the Compose checkbox. The checkbox is reached by walking the view
 * tree down to a Compose root and then searching its semantics tree for a node with a toggleable
 * state. A second start of Main must launch nothing, so the test depends on the agreement having
 * reached the server.
 */
package ru.mibetec.ui.announcement.flow

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * Main opens the unread announcement; its button works only once the courier ticks the box, and
 * agreeing marks it read on the server, so the next start of Main opens none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class AnnouncementFlowPresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        /**
         * A getter, so each use reads the rule's server afresh.
         */
        private val server get() = classServer.server
    }

    /**
     * Runs before each test, so Main starts with a session.
     */
    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun theAnnouncementOverMainIsReadOnceAgreed() {
        // Main decides by itself to open the announcement; the test only observes the intent it
        // queues.
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val opened = started(main)
        // Exactly one launch is expected, aimed at the announcement; component!! fails the test if
        // the intent has no explicit component.
        assertEquals(listOf(AnnouncementActivity::class.java.name), opened.map { it.component!!.className })
        // Robolectric only records launches, so the test starts the announcement from Main's own
        // intent; single() fails unless exactly one was queued.
        val announcement = Screens.start<AnnouncementActivity>(opened.single())
        // The content arrives asynchronously, so the test pumps until both texts are on screen.
        assertTrue(Screens.pumpUntil { Screens.texts(announcement).containsAll(listOf("Rules have been updated", "I have read them")) })

        // The button is matched by its label from the app's resources rather than by a view id.
        val agree = Screens.app.getString(R.string.buttonText)
        Screens.click(announcement, agree)
        // With the box unticked, the click must leave the screen open.
        assertFalse("agreed without the box ticked", announcement.isFinishing)

        // The box has no label for Screens.click to match, so it is ticked through its semantics
        // click action.
        tickTheBox(announcement.window.decorView)
        Screens.click(announcement, agree)
        // Closing may wait for the server's reply, so isFinishing is polled instead of checked
        // once.
        assertTrue("not closed once agreed", Screens.pumpUntil { announcement.isFinishing })

        // A fresh Main after agreeing asks again; an empty launch list shows the announcement is
        // now read.
        val again = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        assertEquals(emptyList<Intent>(), started(again))
    }

    /**
     * nextStartedActivity removes and returns the oldest queued intent, or null when none is left;
     * generateSequence stops at that null, so the list holds every launch so far, in order.
     */
    private fun started(activity: MainActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /** Taps the screen's (Compose) checkbox, which has no text of its own. */
    private fun tickTheBox(view: View) {
        // Depth-first search for the first node carrying a ToggleableState; it returns null when
        // the subtree has none.
        fun box(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null) node
            else node.children.firstNotNullOfOrNull { box(it) }
        // Only a Compose root has a semantics owner; the unmerged tree is searched so the checkbox
        // is not folded into its parent's node.
        if (view is ViewRootForTest) box(view.semanticsOwner.unmergedRootSemanticsNode)?.let {
            // Invoking the OnClick action toggles the box as a tap would; the !! fails the test if
            // the node has no click action.
            it.config[SemanticsActions.OnClick].action!!()
            // The pump lets recomposition run before the next click, and return stops the walk at
            // the first box.
            Screens.pump()
            return
        }
        // Ordinary view groups are walked child by child until a Compose root turns up; leaves
        // that are neither are skipped.
        if (view is ViewGroup) for (i in 0 until view.childCount) tickTheBox(view.getChildAt(i))
    }
}
