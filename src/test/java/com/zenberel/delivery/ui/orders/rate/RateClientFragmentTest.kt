/*
 * Runs the order details screen for completed order 1004 against a stub server started fresh for
 * each test. Sign-in puts the server's session into the session provider and refreshes the
 * courier. openRateTab waits for the rating tab to show and for the refresh indicator to stay
 * hidden for 20 consecutive polls. The tests then tap views, wait for texts in the latest dialog,
 * and read the stored order back from the stub server to see what was saved.
 */
package com.zenberel.delivery.ui.orders.rate

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderSteps
import com.zenberel.utils.RateSelectView
import my.delivery.R
import org.junit.After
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
import screens.Screens
import screens.ServerPort
import stubserver.StubServer

/**
 * Rate the client. A completed order's details open on the RATE_CLIENT tab; the stars and comment the
 * courier gives reach the server and the form turns read-only; sending without stars is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class RateClientFragmentTest {

    /**
     * One port is held for the whole class and each test's server field binds to it. That is why
     * stopServer has to run after every test: otherwise the next test's server could not start on
     * the same port.
     */
    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    /** The completed order can be rated once, so each test starts from the seed. */
    private val server = StubServer.start(serverPort.port)

    @After
    fun stopServer() = server.stop()

    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        // The session has to be in place before update(). blockingAwait makes the courier load
        // finish before any test step runs.
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        // Background data is switched on through the deprecated shadow setting, hence the
        // suppression.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    @Test
    fun starsAndCommentReachTheServer() {
        val tab = openRateTab()

        val stars = tab.requireViewById<RateSelectView>(R.id.rateSelectView)
        // Child index 3 is the fourth star, which is why the server is expected to hold a rating
        // of 4.
        stars.getChildAt(3).performClick()
        tab.requireViewById<EditText>(R.id.messageField).setText("Met me at the door")
        tab.requireViewById<View>(R.id.sendButton).performClick()

        // Sending completes asynchronously, so the server's order is read only after the accepted
        // message shows in the dialog.
        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.rate_client_accepted)) }
        val order = OrderSteps.order(server, "1004")
        assertEquals(4, order.get("rating_from_courier").asInt)
        assertEquals("Met me at the door", order.get("comment_from_courier").asString)
        assertEquals(View.GONE, tab.requireViewById<View>(R.id.sendButton).visibility)
        assertFalse(tab.requireViewById<EditText>(R.id.messageField).isEnabled)
    }

    @Test
    fun sendingWithoutStarsIsRefused() {
        val tab = openRateTab()

        tab.requireViewById<View>(R.id.sendButton).performClick()

        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.rate_client_must_rate)) }
        // The stored order gains no rating field at all, not even an empty one.
        assertFalse(OrderSteps.order(server, "1004").has("rating_from_courier"))
    }

    /** The completed order's details, loaded; their first tab is the client's rating. */
    private fun openRateTab(): View {
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, "1004")).setup().get()
        // Waits until a RateClientFragment has a view that is actually shown, not merely created.
        Screens.waitUntil { activity.supportFragmentManager.fragments.any { it is RateClientFragment && it.view?.isShown == true } }
        // The screen loads the order twice on opening; the courier rates once the refresh indicator has settled.
        val refreshing = activity.requireViewById<View>(R.id.refreshProgress)
        // Counts consecutive polls with the indicator not visible.
        var settled = 0
        // Any visible poll resets the count to 0, so reaching 20 means the indicator stayed hidden
        // for 20 polls in a row.
        Screens.waitUntil { if (refreshing.visibility == View.VISIBLE) settled = 0 else settled++; settled >= 20 }
        val tab = activity.supportFragmentManager.fragments.first { it is RateClientFragment }.requireView()
        assertTrue(tab.requireViewById<View>(R.id.sendButton).isShown)
        return tab
    }

    /**
     * Returns an empty list when no dialog has been shown yet, so waitUntil keeps polling instead
     * of failing on null.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.let { Screens.texts(it.window!!.decorView) } ?: emptyList()
}
