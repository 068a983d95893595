package com.zenberel.delivery.ui.orders

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.StringReader
import my.delivery.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.mibetec.ui.checkin_issues.CheckInIssuesActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import screens.Screens
import screens.stubSeed
import stubserver.StubServer

/**
 * What the order-execution tests share beside Screens: the order's details opened as its list opens them, the
 * stand-in server's order and points as it holds them, dialogs, and the screens an activity starts for a result.
 */
object OrderSteps {

    /** The seed served at [port] (a class's screens.ServerPort), with these client settings added. */
    fun serve(port: Int, vararg clientConfig: Pair<String, String>): StubServer {
        val seed = stubSeed()
        clientConfig.forEach { (key, value) ->
            seed.getAsJsonArray("client_config").add(JsonObject().apply { addProperty("key", key); addProperty("value", value) })
        }
        return StubServer.start(port, StringReader(seed.toString()))
    }

    /** The details of the order as a list item opens them, once the order has loaded. */
    fun open(orderId: String): OrderDetailsActivity = launch(orderId).get()

    /** As open, keeping the controller (closing the screen). */
    fun launch(orderId: String): ActivityController<OrderDetailsActivity> {
        // FileProvider keeps the folders of the first application it served for the whole process, while each
        // test's application has folders of its own: they are looked up again.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val details = Screens.launch<OrderDetailsActivity>(OrderDetailsActivity.createListIntent(Screens.app, orderId))
        val title = details.get().requireViewById<TextView>(R.id.orderTitleView)
        waitUntil { title.text.isNotEmpty() }
        return details
    }

    /** The arrived point's "fail to deliver" in its order's details, which opens the reasons. */
    fun failDelivery(server: StubServer, pointId: String): CheckInIssuesActivity {
        point(server, pointId).apply {
            addProperty("arrival_datetime", "2026-12-16T09:30:00Z")
            add("checkin_methods", JsonParser.parseString("""["simple", "delivery_failed"]"""))
        }
        val details = open(((state(server, "orderOfPoint", pointId) as Array<*>)[0] as JsonObject).get("order_id").asString)
        Screens.click(details, details.getString(R.string.fail_to_deliver_button))
        return started(details, CheckInIssuesActivity::class.java)
    }

    fun order(server: StubServer, id: String): JsonObject = state(server, "order", id) as JsonObject

    /** The server's config (its features ...), which the app loads with Screens.loadConfigs. */
    fun config(server: StubServer): JsonObject = state(server, "object", "config") as JsonObject

    fun point(server: StubServer, id: String): JsonObject = (state(server, "orderOfPoint", id) as Array<*>)[1] as JsonObject

    /** One of the stand-in server's lists (reasons, payments ...). */
    fun list(server: StubServer, name: String): JsonArray = state(server, "list", name) as JsonArray

    private fun state(server: StubServer, method: String, id: String): Any =
        server.state().javaClass.getDeclaredMethod(method, String::class.java).apply { isAccessible = true }
            .invoke(server.state(), id)

    /** The shown dialog that holds the text, once it shows (a dialog is read once it is laid out). */
    fun dialog(text: String): Dialog {
        waitUntil { ShadowDialog.getShownDialogs().toList().any { it.isShowing && text in Screens.texts(it.window!!.decorView) } }
        return ShadowDialog.getShownDialogs().toList().last { it.isShowing && text in Screens.texts(it.window!!.decorView) }
    }

    /** The activity that [from] started for a result, of the given class, started as Android starts it. */
    fun <T : Activity> next(from: Activity, type: Class<T>): Pair<Intent, T> {
        waitUntil { shadowOf(from).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return intent to Screens.start(intent)
    }

    /** The activity that [from] started, of the given class, started as Android starts it. */
    fun <T : Activity> started(from: Activity, type: Class<T>): T {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return Screens.start(intent)
    }

    /** Hands the finished activity's result back to the one that started it. */
    fun returnResult(from: Activity, intent: Intent, finished: Activity) {
        shadowOf(from).receiveResult(intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        Screens.pump()
    }

    /** Requests run on background threads and come back to the main thread. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(Screens.PATIENCE_MS / 25) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
