/*
 * Drives the order editor in Robolectric activities against the class's shared server. Before each
 * test, the clock is pinned and a session is signed in through the app's own component. The
 * courier is then loaded, and background data is enabled on the shadow connectivity manager.
 * openEditor opens the order's details, waits for the title and raises the edit blocker. It
 * confirms the blocker's two dialogs, builds EditOrderActivity from the intent the details queued,
 * and returns its single EditOrderFragment. Results are read from the server's live JSON records
 * and from the texts of the latest showing dialog.
 */
package ru.mibetec.ui.edit_order

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderSteps
import my.delivery.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.ui.address_selection.SelectAddressFragment
import screens.ClassServer
import screens.Screens

/**
 * Order changes, editing the order. From an active order's details "Edit order" (past its two warnings)
 * opens the editor; a new time window for the delivery point is checked with the server and saved there; a window
 * that ends before it starts is refused and nothing changes on the server; a point added there (address, time, contact
 * phone) is kept after the order's points and shown in its details. The address picker's choice
 * comes back to the editor, which the picker leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class EditOrderFragmentTest {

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
     * Cast to DApplication to reach its component and providers.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        // Pinned before sign-in, so the editor's times are judged against one moment.
        server.state().fixedNow = java.time.OffsetDateTime.parse("2026-12-16T10:00:00Z")
        app.appComponent.getSessionProvider().session = server.state().signIn()
        // blockingAwait makes the courier load finish before any screen opens.
        app.getCourierProvider().update().blockingAwait()
        // setBackgroundDataSetting is deprecated, and the suppression covers only this call.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    @Test
    fun newTimeWindowIsCheckedAndSavedOnTheServer() {
        val editor = openEditor()
        // Both are instants within the pinned clock's day.
        val start = DateTime.parse("2026-12-16T13:00:00Z")
        val end = DateTime.parse("2026-12-16T15:00:00Z")

        // The time picker hands the chosen window back for the delivery point.
        editor.presenter.onIntervalChanged("2006", start.toDate(), end.toDate())
        // The title above the addresses, Done under them.
        Screens.pump()
        // The texts in screen order; the failure message prints them all.
        val shown = Screens.texts(editor.requireView())
        // Only the first and last texts are compared: the order's title and Done.
        assertEquals(shown.toString(), listOf("Changes to order 1003", "Done"), listOf(shown.first(), shown.last()))
        Screens.click(editor.requireView(), "Done")

        // The finished dialog means the save has answered; only then is the server record read.
        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.editOrder_finishedTitle)) }
        val point = OrderSteps.point(server, "2006")
        // The server record must hold exactly the chosen start and end.
        assertEquals(start, DateTime.parse(point.get("courier_start_datetime").asString))
        assertEquals(end, DateTime.parse(point.get("courier_finish_datetime").asString))
    }

    @Test
    fun windowEndingBeforeItStartsIsRefused() {
        // deepCopy snapshots the point, so changes to the live record cannot alter the comparison.
        val before = OrderSteps.point(server, "2006").deepCopy()
        val editor = openEditor()

        // The start is later than the end.
        editor.presenter.onIntervalChanged("2006", DateTime.parse("2026-12-16T15:00:00Z").toDate(),
            DateTime.parse("2026-12-16T13:00:00Z").toDate())
        // Apply is clicked by its id here rather than by its label.
        editor.requireView().requireViewById<View>(R.id.applyChangesButton).performClick()

        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.editOrder_error_msg)) }
        // JsonObject equality compares contents, so any field a refused save had changed would
        // show.
        assertEquals(before, OrderSteps.point(server, "2006"))
    }

    @Test
    fun addressChosenInThePickerComesBackToTheEditor() {
        val editor = openEditor()
        val activity = editor.requireActivity()
        Screens.click(activity, "Myasnitskaya st, 7")
        activity.requireViewById<EditText>(R.id.select_address_query).setText("Tverskaya")
        // The 400 ms sleep lets the search started by the typed query return before the looper is
        // pumped.
        Thread.sleep(400)
        Screens.pump()
        Screens.click(activity, "Tverskaya st, 12")

        activity.requireViewById<View>(R.id.select_address_confirm).performClick()
        Screens.pump()

        // Confirming the picker must close only its fragment, not the activity.
        assertFalse(activity.isFinishing)
        assertTrue(Screens.fragments(activity).none { it is SelectAddressFragment })
        // The editor then shows the chosen address in full.
        assertTrue(Screens.texts(activity).toString(), "Moscow, Tverskaya st, 12" in Screens.texts(activity))
    }

    @Test
    fun addedPointIsKeptOnTheServerAndShownInTheDetails() {
        // The order record is changed in place to allow an added point before the editor opens.
        OrderSteps.order(server, "1003").addProperty("is_add_point_allowed", true)
        val editor = openEditor()
        val activity = editor.requireActivity()
        Screens.click(activity, "Add address")
        // The new third point's address, empty: its hint.
        Screens.click(activity, "Address")
        Screens.type(activity.requireViewById(R.id.select_address_query), "Pokrovka st, 14")
        activity.requireViewById<View>(R.id.select_address_confirm).performClick()
        Screens.pump()
        // Its time: the picker's first window, as it offers it.
        Screens.click(activity, "Time")
        Screens.click(activity, "Done")
        // The phone field is found by a tag naming the third address.
        Screens.type(editor.requireView().findViewWithTag("address3_phone"), "+79004445566")
        Screens.pump()
        assertTrue(Screens.texts(activity).toString(), "Pokrovka st, 14" in Screens.texts(activity))
        Screens.click(editor.requireView(), "Done")

        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.editOrder_finishedTitle)) }
        val points = OrderSteps.order(server, "1003").getAsJsonArray("points")
        val added = points.last().asJsonObject
        // The order's existing points stay first and in their order; the added point comes last.
        assertEquals(listOf("2005", "2006"), points.take(2).map { it.asJsonObject["point_id"].asString })
        assertEquals("Pokrovka st, 14", added["address"].asString)
        // Only digits are compared, so a plus sign or separators make no difference.
        assertEquals("79004445566", added["phone"].asString.filter { it.isDigit() })
        // The times came from the picker's first offer, so they only need to be present as JSON
        // primitives.
        assertTrue(added.toString(), added["courier_start_datetime"].isJsonPrimitive && added["courier_finish_datetime"].isJsonPrimitive)
        // Reopening the details must show the added address as served by the server.
        val details = OrderSteps.open("1003")
        Screens.waitUntil { "Pokrovka st, 14" in Screens.texts(details) }
    }

    @Test
    fun aFailedCheckOfTheChangesIsShown() {
        val editor = openEditor()
        val order = OrderSteps.order(server, "1003")
        // The current status is kept so it can be restored.
        val status = order.get("status")
        // The server no longer takes changes to the order, so the check fails.
        order.addProperty("status", "completed")
        // The finally block restores the status even if the wait fails, because the record belongs
        // to the server that the whole class shares.
        try {
            editor.presenter.onIntervalChanged("2006", DateTime.parse("2026-12-16T13:00:00Z").toDate(),
                DateTime.parse("2026-12-16T15:00:00Z").toDate())
            Screens.waitUntil { dialogTexts().contains(app.getString(R.string.editOrder_error_msg)) }
        } finally {
            order.add("status", status)
        }
    }

    /** The order's details, then their "Edit order" entry and its two confirmations: the editor opens. */
    private fun openEditor(): EditOrderFragment {
        // setup() brings the details activity up to the resumed state.
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, "1003")).setup().get()
        val title = details.requireViewById<TextView>(R.id.orderTitleView)
        // The title fills in once the order loads; the blocker is raised after that.
        Screens.waitUntil { title.text.isNotEmpty() }
        details.showEditOrderBlocker()
        clickInDialog(app.getString(R.string.yes))
        clickInDialog(app.getString(R.string.ok))
        // The confirmation queues a launch instead of starting it, so the test reads the intent
        // from the shadow.
        val next = shadowOf(details).nextStartedActivity
        assertEquals(EditOrderActivity::class.java.name, next.component!!.className)

        val activity = Robolectric.buildActivity(EditOrderActivity::class.java, next).setup().get()
        // Idling lets the fragment transaction run, so the fragment is attached.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one editor fragment is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<EditOrderFragment>().single()
    }

    private fun clickInDialog(text: String) {
        // Waits for the latest dialog to show the label; the match ignores case.
        Screens.waitUntil { dialogTexts().any { it.equals(text, ignoreCase = true) } }
        // Depth-first search for the first shown TextView whose text matches.
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString().equals(text, ignoreCase = true) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test when no matching view is found.
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        // Idling lets the click's effects run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The latest dialog's texts, or an empty list when there is no dialog or it is no longer
     * showing.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Screens.texts(it.window!!.decorView) } ?: emptyList()
}
