package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.zenberel.delivery.model.cod.CodPayment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.robolectric.Shadows.shadowOf
import java.net.URL
import org.junit.Assert.assertFalse
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderSteps
import java.io.File
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowEnvironment
import screens.Screens
import screens.ServerPort

/**
 * Cash on delivery. A point paid at the door offers the payment types: the payment link goes by text message
 * to the number the courier corrects (a number too short is not taken), and the recipient's payment closes the
 * point; cash closes it at once with the courier's cash debt shown, and the receipt photo, due once every point is
 * done, is uploaded from the gallery and completes the order (a picked file that is no image is refused).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class DelayedCheckInFlowActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    private val server = OrderSteps.serve(serverPort.port, "cod_payment_status_poll_interval" to "1")

    @After
    fun stopServer() = server.stop()

    @Before
    fun signIn() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T09:40:00Z")
        Screens.signIn(server)
        // The device's storage, where the app keeps the picture it sends.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun paymentLinkGoesByTextMessageAndThePaymentClosesThePoint() {
        // The paid waiting is on, and this point's began after its 5 free minutes.
        OrderSteps.config(server).getAsJsonArray("features").add(JsonParser.parseString("""{"code": "paid_waiting", "is_enabled": true}"""))
        Screens.loadConfigs()
        OrderSteps.point(server, "2006").apply {
            addProperty("arrival_datetime", "2026-12-16T09:30:00Z")
            addProperty("start_paid_waiting_datetime", "2026-12-16T09:35:00Z")
            add("checkin_methods", JsonParser.parseString("""["delayed"]"""))
            add("cod_payment_types", JsonParser.parseString("""["razorpay", "cash"]"""))
        }
        val details = OrderSteps.open("1003")
        // A point in paid waiting has Depart on the bottom button (OrderBottomButtonFactory): its check-in types open
        // as the button opens them for a point in free waiting.
        details.showCheckInType("2006", null)
        Screens.pump()
        // The sheet: the paid waiting's switch and minutes (0 to 5) over the payment types, in the server's order.
        val sheet = details.requireViewById<View>(R.id.checkInTypeContainer)
        assertEquals(listOf("Paid waiting", "Charge for the waiting", "0 Min short", "5 Min short", "0 Min short",
            details.getString(R.string.check_in_method_title_delayed_link), details.getString(R.string.check_in_method_title_delayed_cash)),
            Screens.texts(sheet))
        Screens.click(sheet, details.getString(R.string.check_in_method_title_delayed_link))
        val (intent, flow) = OrderSteps.next(details, DelayedCheckInFlowActivity::class.java)
        Screens.click(flow, "+7 900 111-22-33")
        val phone = flow.requireViewById<EditText>(R.id.phoneEditText)
        phone.setText("12")
        Screens.pump()
        assertFalse(flow.requireViewById<View>(R.id.savePhoneButton).isEnabled)
        phone.setText("+7 900 555-44-33")
        Screens.click(flow, "Save")
        Screens.click(flow, "Send by SMS")
        // The recipient opens the link and pays.
        URL((intent.getSerializableExtra("extra.payment") as CodPayment.Link).link).readText()
        val paid = OrderSteps.dialog(flow.getString(R.string.delayed_check_in_dialog_message_success))
        Screens.click(paid.window!!.decorView, flow.getString(R.string.ok))
        OrderSteps.returnResult(details, intent, flow)

        assertEquals("79005554433", payments().single().asJsonObject.get("shared_to").asString)
        assertTrue(OrderSteps.point(server, "2006").get("finished").asBoolean)
    }

    @Test
    fun cashClosesThePointAndTheReceiptPhotoIsUploaded() {
        OrderSteps.point(server, "2005").addProperty("finished", true)
        OrderSteps.order(server, "1003").addProperty("is_courier_cod_payment_photo_required", true)
        OrderSteps.point(server, "2006").apply {
            addProperty("arrival_datetime", "2026-12-16T09:30:00Z")
            add("checkin_methods", JsonParser.parseString("""["delayed"]"""))
            add("cod_payment_types", JsonParser.parseString("""["razorpay", "cash"]"""))
        }
        val details = OrderSteps.open("1003")
        details.requireViewById<View>(R.id.mainButton).performClick()
        Screens.pump()
        // No paid waiting at this point: the sheet holds the payment types alone.
        val sheet = details.requireViewById<View>(R.id.checkInTypeContainer)
        assertEquals(listOf(details.getString(R.string.check_in_method_title_delayed_link),
            details.getString(R.string.check_in_method_title_delayed_cash)), Screens.texts(sheet))
        Screens.click(sheet, details.getString(R.string.check_in_method_title_delayed_cash))
        OrderSteps.dialog(details.getString(R.string.cod_debt_warning_message))
        assertTrue(OrderSteps.point(server, "2006").get("finished").asBoolean)
        // The courier refreshes the order: every point is done and the receipt is due.
        details.requireViewById<View>(R.id.refreshButton).performClick()
        val button = details.requireViewById<TextView>(R.id.mainButtonTextView)
        OrderSteps.waitUntil { button.text == details.getString(R.string.add_receipt) }
        val photo = File(Screens.app.cacheDir, "receipt.png")
        // A picked file that holds no image is refused with the photo error, and nothing is sent (it decodes to
        // nothing, as on a device).
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        photo.writeText("no image")
        pickReceipt(details, photo)
        OrderSteps.dialog(details.getString(R.string.take_photo_error))
        assertEquals("active", OrderSteps.order(server, "1003").get("status").asString)

        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pickReceipt(details, photo)
        OrderSteps.dialog(details.getString(R.string.cod_complete))
        assertEquals("completed", OrderSteps.order(server, "1003").get("status").asString)
    }

    /** The receipt's button, its gallery, and the file that the gallery gives back. */
    private fun pickReceipt(details: Activity, photo: File) {
        details.requireViewById<View>(R.id.mainButton).performClick()
        val sources = OrderSteps.dialog(details.getString(R.string.photo_source_gallery))
        Screens.click(sources.window!!.decorView, details.getString(R.string.photo_source_gallery))
        val gallery = shadowOf(details).nextStartedActivityForResult
        shadowOf(details).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    private fun payments() = server.state().javaClass.getDeclaredMethod("list", String::class.java)
        .apply { isAccessible = true }.invoke(server.state(), "cod_payments") as JsonArray
}
