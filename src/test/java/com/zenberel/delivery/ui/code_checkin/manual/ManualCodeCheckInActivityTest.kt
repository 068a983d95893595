package com.zenberel.delivery.ui.code_checkin.manual

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.orders.OrderSteps
import my.delivery.R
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
import screens.ClassServer
import screens.Screens

/**
 * Check in with the recipient's SMS code. From an active order's details the "code" check-in sends the
 * code to the recipient and opens the code screen; the code the recipient read out closes the point on the
 * server and the screen; a wrong code is refused and the point stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class ManualCodeCheckInActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    @Test
    fun codeFromTheRecipientChecksThePointIn() {
        val screen = openCodeCheckIn("2005")
        val code = OrderSteps.point(server, "2005").get("_sms_code").asString

        type(screen, code)
        // Submit lies in the window, under the code field (Screens.texts checks it).
        val submit = app.getString(R.string.manual_code_check_in_submit)
        assertTrue(Screens.texts(screen).contains(submit))
        Screens.click(screen, submit)

        Screens.waitUntil { OrderSteps.point(server, "2005").get("finished").asBoolean }
        Screens.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun wrongCodeIsRefusedAndThePointStaysOpen() {
        val screen = openCodeCheckIn("2006")
        val wrong = OrderSteps.point(server, "2006").get("_sms_code").asString.map { '0' + (it - '0' + 1) % 10 }.joinToString("")

        type(screen, wrong)
        Screens.click(screen, app.getString(R.string.manual_code_check_in_submit))

        Screens.waitUntil { ShadowDialog.getLatestDialog()?.let { Screens.texts(it.window!!.decorView) }
            ?.contains(app.getString(R.string.manual_code_check_in_invalid_code)) == true }
        assertFalse(OrderSteps.point(server, "2006").get("finished").asBoolean)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anEmptyCommitFromTheKeyboardIsIgnored() {
        val screen = openCodeCheckIn("2006")
        val connection = screen.requireViewById<VerifyCodeView>(R.id.verifyCodeView).onCreateInputConnection(EditorInfo())

        assertTrue(connection.commitText("", 1))
        assertEquals("", connection.getTextBeforeCursor(8, 0).toString())
    }

    /**
     * The order's details with the point arrived at (the only one), its close button, then the "code" check-in type
     * on the check-in type sheet: the code goes to the recipient and the code screen opens.
     */
    private fun openCodeCheckIn(pointId: String): Activity {
        listOf("2005", "2006").forEach { OrderSteps.point(server, it).remove("arrival_datetime") }
        OrderSteps.point(server, pointId).addProperty("arrival_datetime", "2026-12-16T09:30:00Z")
        val details = OrderSteps.open("1003")
        details.requireViewById<View>(R.id.mainButton).performClick()
        Screens.pump()
        val sheet = details.requireViewById<View>(R.id.checkInTypeContainer)
        assertEquals(listOf("Order checkin method simple", "Take photo", "Other checkin"), Screens.texts(sheet))
        Screens.click(sheet, "Other checkin")
        Screens.waitUntil { shadowOf(details).peekNextStartedActivityForResult() != null }
        val started = shadowOf(details).nextStartedActivityForResult
        assertEquals(ManualCodeCheckInActivity::class.java.name, started.intent.component!!.className)
        assertTrue(OrderSteps.point(server, pointId).has("_sms_code"))
        val screen = Robolectric.buildActivity(ManualCodeCheckInActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The courier types the code on the keyboard, a digit at a time. */
    private fun type(screen: Activity, code: String) {
        Screens.type(screen.requireViewById<VerifyCodeView>(R.id.verifyCodeView), code)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
