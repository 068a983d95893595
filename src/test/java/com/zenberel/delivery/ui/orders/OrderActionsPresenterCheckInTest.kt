package com.zenberel.delivery.ui.orders

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.camera.CameraActivity
import java.io.File
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import screens.Screens
import screens.ServerPort

/**
 * Check in at a point. The arrived points' "close" button asks which point and opens its check-in types;
 * a camera photo closes the first point, a plain check-in the last one, and the server completes the order. A
 * signature goes out only with the recipient's name and position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderActionsPresenterCheckInTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    private val server = OrderSteps.serve(serverPort.port, "is_signature_details_required" to "true")

    @After
    fun stopServer() = server.stop()

    @Before
    fun signIn() {
        Screens.signIn(server)
        // The device's storage, where the app keeps the picture it sends.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun photoThenPlainCheckInCompleteTheOrder() {
        // The courier has arrived at both points: "close point" asks which one.
        listOf("2005", "2006").forEach { OrderSteps.point(server, it).addProperty("arrival_datetime", "2026-12-16T09:30:00Z") }
        val details = OrderSteps.open("1003")
        details.requireViewById<View>(R.id.mainButton).performClick()
        val points = OrderSteps.dialog("Petrovka st, 3").window!!.decorView
        // The question stands over the points.
        assertEquals(details.getString(R.string.what_address_you_want_to_finish), Screens.texts(points).first())
        Screens.click(points, "Petrovka st, 3")
        // The point's check-in types on the sheet's own background, in their order; no paid waiting at this point.
        val sheet = details.requireViewById<View>(R.id.checkInTypeContainer)
        assertEquals(listOf(details.getString(R.string.order_checkin_method_simple), details.getString(R.string.take_photo),
            details.getString(R.string.other_checkin)), Screens.texts(sheet))
        Screens.click(sheet, details.getString(R.string.take_photo))

        // The camera app takes the picture into the file that the app hands it.
        val (cameraIntent, camera) = OrderSteps.next(details, CameraActivity::class.java)
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        File(Screens.app.filesDir, capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        OrderSteps.returnResult(details, cameraIntent, camera)
        OrderSteps.waitUntil { OrderSteps.point(server, "2005").get("finished").asBoolean }
        OrderSteps.dialog(details.getString(R.string.address_closed_normally))

        // The last point is closed without a photo, which completes the order.
        val button = details.requireViewById<TextView>(R.id.mainButtonTextView)
        OrderSteps.waitUntil { button.text == details.getString(R.string.order_close_order) }
        Screens.click(details, details.getString(R.string.order_close_order))
        Screens.pump()
        Screens.click(details, details.getString(R.string.order_checkin_method_simple))
        OrderSteps.waitUntil { OrderSteps.order(server, "1003").get("status").asString == "completed" }
    }

    @Test
    fun signatureIsSentOnlyWithTheRecipientsNameAndPosition() {
        OrderSteps.point(server, "2006").apply {
            addProperty("arrival_datetime", "2026-12-16T09:30:00Z")
            add("checkin_methods", JsonParser.parseString("[\"signature\"]"))
        }
        val details = OrderSteps.open("1003")
        // The point's one check-in type opens at once.
        details.requireViewById<View>(R.id.mainButton).performClick()
        val (intent, signature) = OrderSteps.next(details, HandSignatureActivity::class.java)
        val bar = signature.requireViewById<ViewGroup>(R.id.activityBar)
        val send = (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<ImageButton>().last()

        send.performClick()
        OrderSteps.dialog(signature.getString(R.string.signature_please_fill_full_name_and_position))
        assertFalse(signature.isFinishing)

        signature.requireViewById<EditText>(R.id.recipientFullNameTextView).setText("Anna Petrova")
        signature.requireViewById<EditText>(R.id.recipientPositionTextView).setText("Manager")
        send.performClick()
        OrderSteps.returnResult(details, intent, signature)
        OrderSteps.waitUntil { OrderSteps.point(server, "2006").get("finished").asBoolean }
    }
}
