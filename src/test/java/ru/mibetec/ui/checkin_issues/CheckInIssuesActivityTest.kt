package ru.mibetec.ui.checkin_issues

import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderSteps
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.Screens
import screens.ServerPort

/**
 * Failed delivery. The arrived point's "fail to deliver" lists the server's reasons: a reason must be
 * chosen; one that needs nothing more fails the point on the server, one with return options leads on to them (the
 * amount taken and the return window from the interval picker go to the server); a reason the server refuses is
 * reported and the screen stays ready for another try.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class CheckInIssuesActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    // The clock that the server and the app read is late in the day, when today has no half hour left to start at.
    private val server = OrderSteps.serve(serverPort.port).apply {
        state().fixedNow = ZonedDateTime.of(LocalDateTime.parse("2026-12-16T23:40"), ZoneId.systemDefault()).toOffsetDateTime()
    }

    @After
    fun stopServer() = server.stop()

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun absentRecipientFailsThePointOnceAReasonIsChosen() {
        val issues = openIssues()
        issues.requireViewById<View>(R.id.submitButton).performClick()
        OrderSteps.dialog(issues.getString(R.string.checkin_issues_no_issue_selected))

        Screens.click(issues, "Recipient is absent")
        issues.requireViewById<View>(R.id.submitButton).performClick()
        OrderSteps.waitUntil { OrderSteps.point(server, "2006").get("finished").asBoolean }
        assertEquals("1", OrderSteps.point(server, "2006").get("recipient_issue_id").asString)
        Screens.pump()
        assertTrue(issues.isFinishing)
    }

    @Test
    fun aReasonTheServerRefusesLeavesTheScreenReadyToRetry() {
        val issues = openIssues()
        // The server stops taking this reason after the courier saw it.
        OrderSteps.list(server, "checkin_issues").remove(0)
        Screens.click(issues, "Recipient is absent")
        val submit = issues.requireViewById<View>(R.id.submitButton)
        submit.performClick()

        val refused = OrderSteps.dialog(issues.getString(R.string.check_in_issues_error_default))
        Screens.click(refused.window!!.decorView, issues.getString(R.string.ok))
        assertFalse(issues.isFinishing)
        assertTrue(submit.isShown)
        assertFalse(OrderSteps.point(server, "2006").get("finished").asBoolean)
    }

    @Test
    fun returnToTheSenderSendsTheReturnWindowAndTheAmount() {
        val issues = openIssues()
        Screens.click(issues, "Return to the sender")
        Screens.click(issues, issues.getString(R.string.check_in_issues_next))

        issues.requireViewById<EditText>(R.id.takeValueInputLayout).setText("150")
        // The time field opens the interval picker, which offers the next half hour first: tomorrow's first.
        issues.requireViewById<View>(R.id.target).performClick()
        Screens.pump()
        val tomorrow = org.joda.time.LocalDate(2026, 12, 17).toString("EE, d MMM")
        assertEquals(listOf(tomorrow, "00:00", "00:30", issues.getString(R.string.done)), Screens.texts(issues).take(4))
        issues.requireViewById<View>(R.id.submitButton).performClick()
        Screens.pump()
        // The button carries the screen's title too.
        issues.requireViewById<View>(R.id.submit).performClick()

        OrderSteps.waitUntil { OrderSteps.point(server, "2006").get("finished").asBoolean }
        val point = OrderSteps.point(server, "2006")
        assertEquals("2", point.get("recipient_issue_id").asString)
        assertEquals("150", point.get("_taking").asString)
        assertEquals(LocalDateTime.parse("2026-12-17T00:00"), deviceTime(point, "_final_return_address_start_time"))
        assertEquals(LocalDateTime.parse("2026-12-17T00:30"), deviceTime(point, "_final_return_address_end_time"))
        Screens.pump()
        assertTrue(issues.isFinishing)
    }

    private fun openIssues() = OrderSteps.failDelivery(server, "2006")

    /** A time that the server holds, on the device's clock. */
    private fun deviceTime(point: JsonObject, key: String): LocalDateTime =
        OffsetDateTime.parse(point.get(key).asString).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
}
