/*
 * Walks the report form end to end under Robolectric with a signed-in courier, from the help
 * screen to the server's confirmation. Along the way there are two rejected sends and a topic
 * picked on a separate screen. Each rejection is read from the latest dialog, which dialogTexts
 * collects and then dismisses. The topic screen's result is handed back to the form through its
 * shadow, and Screens.pumpUntil waits for content that comes from the server: the topic list and
 * the confirmation dialog.
 */
package com.zenberel.delivery.model.messages.report

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.messages.NewMessageActivity
import com.zenberel.delivery.ui.messages.ReportTopicsActivity
import com.zenberel.utils.pulltorefresh.PullToRefreshListView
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
import ru.mibetec.model.analytics.events.HelpEvents
import screens.ClassServer
import screens.Screens

/**
 * The help center's app reports item opens the message form; a message needs a topic from the
 * server's list and some length, and then goes to the server, which confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class ReportProviderTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /**
     * Signs the courier in against the class's server before each test.
     */
    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun aMessageNeedsATopicAndLengthThenReachesTheServer() {
        val help = Screens.start<FragmentActivity>(HelpActivity.newIntent(Screens.app, HelpEvents.Source.PROFILE))
        Screens.click(help, "Report title")
        // The help screen's click only records the started intent on its shadow; the form is
        // launched here from that intent.
        val form = Screens.start<NewMessageActivity>(shadowOf(help).nextStartedActivity)
        val message = form.requireViewById<EditText>(R.id.messageField)
        message.setText("The map does not load")

        Screens.click(form, "Send")
        // Sending with text but no topic yet brings the pick-topic error. Index 1 is the dialog's
        // second text, and reading it dismisses the dialog.
        assertEquals(string(R.string.error_pick_topic), dialogTexts()[1])

        Screens.click(form, string(R.string.theme_select))
        // The topic screen was started for a result, so its intent is taken from the form's shadow
        // record of activities started for results.
        val picker = shadowOf(form).nextStartedActivityForResult
        val topics = Screens.start<ReportTopicsActivity>(picker.intent)
        // The topic list is filled from the server, so the test waits until both names are shown.
        assertTrue(Screens.pumpUntil { Screens.texts(topics).containsAll(listOf("App problem", "Payment question")) })
        pick(topics, "Payment question")
        // Passes the topic screen's result code and intent back to the form, as its activity
        // result for the picker's intent.
        shadowOf(form).receiveResult(picker.intent, shadowOf(topics).resultCode, shadowOf(topics).resultIntent)
        assertEquals("Payment question", form.requireViewById<TextView>(R.id.themeTextView).text.toString())

        // With a topic now picked, this short padded text fails on length instead of on the topic.
        message.setText("  Map?  ")
        Screens.click(form, "Send")
        assertEquals(string(R.string.error_message_too_short), dialogTexts()[1])

        message.setText("The map does not load")
        Screens.click(form, "Send")
        // dismiss = false keeps the confirmation open so that its OK button can be clicked on the
        // next line.
        assertTrue(Screens.pumpUntil { string(R.string.report_sent) in dialogTexts(dismiss = false) })
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.ok))
        // OK on the confirmation both finishes the form and sets its result to RESULT_OK.
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    private fun string(id: Int) = Screens.app.getString(id)

    /**
     * Returns every text found in the latest dialog's window. By default it also dismisses that
     * dialog.
     */
    private fun dialogTexts(dismiss: Boolean = true): List<String> {
        val dialog = ShadowDialog.getLatestDialog()
        return Screens.texts(dialog.window!!.decorView).also { if (dismiss) dialog.dismiss() }
    }

    /** Taps the topic's row (the list's rows follow its pull-to-refresh row). */
    private fun pick(activity: Activity, name: String) {
        // refreshableView is the ListView held inside the pull-to-refresh wrapper.
        val list: ListView = activity.requireViewById<PullToRefreshListView>(R.id.listView).refreshableView
        // The safe cast skips rows that are not TextViews. single() fails unless exactly one
        // visible row shows this name.
        val row = (0 until list.childCount).single { (list.getChildAt(it) as? TextView)?.text == name }
        // performItemClick calls the list's item click listener with the row's view, position and
        // id, as a tap would.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row))
    }
}
