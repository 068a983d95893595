package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import io.reactivex.plugins.RxJavaPlugins
import java.time.OffsetDateTime
import java.util.concurrent.CopyOnWriteArrayList
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.shared.order_list.OrderListItemChange
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Order batch details, accept and abandon. The batch screen shows the batch's addresses and,
 * confirmed, takes the whole batch on the server; a refused take shows the failure and leaves the batch available.
 * It is reached from the orders lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderBatchDetailsActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    /** The seeded batch can be taken once, so each test starts from the seed. */
    private val server = StubServer.start(serverPort.port)

    @After
    fun stopServer() = server.stop()

    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    @Test
    // A phone tall enough for the batch's addresses above the action button.
    @Config(qualifiers = "h800dp")
    fun batchShowsItsAddressesAndIsTakenWhenConfirmed() {
        app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        val screen = openBatch()
        Screens.waitUntil { Screens.texts(screen).containsAll(listOf("1", "Sretenka st, 9", "Prospekt Mira, 40")) }
        // The point's number in its ring, which is round (as high as wide).
        val index = screen.requireViewById<TextView>(R.id.indexView)
        assertEquals(index.height, index.width)

        Screens.click(screen, "Order batch details accept button 2 Orders 2 4")
        clickInDialog(app.getString(R.string.order_batch_details_accept_warning_confirm))

        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.order_batch_details_accept_success_title)) }
        assertEquals("active", serverRecord("order_batches", "id", "3001").get("status").asString)
        assertEquals("active", serverRecord("orders", "order_id", "1005").get("status").asString)
        assertEquals("active", serverRecord("orders", "order_id", "1006").get("status").asString)
    }

    @Test
    fun takeRefusedByTheServerShowsTheFailureAndLeavesTheBatchAvailable() {
        // The seeded courier is not working, and the server gives batches to working couriers only.
        val screen = openBatch()

        screen.requireViewById<View>(R.id.actionButtonPrimary).performClick()
        clickInDialog(app.getString(R.string.order_batch_details_accept_warning_confirm))

        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.order_batch_details_accept_fail_generic)) }
        assertEquals("available", serverRecord("order_batches", "id", "3001").get("status").asString)

        // The back arrow leaves the screen.
        ShadowDialog.getLatestDialog().dismiss()
        screen.requireViewById<View>(R.id.backButton).performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * The taken batch's action button warns, and its confirmation opens the abandon screen; a confirm
     * without a reason is refused, the chosen reason gives the batch back on the server.
     */
    @Test
    fun takenBatchIsAbandonedThroughTheWarningWithTheChosenReason() {
        app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        app.appComponent.getOrderBatchProvider().acceptOrderBatch(3001).blockingGet()
        val screen = openBatch(R.id.actionButtonDanger)

        Screens.click(screen, "Order batch details abandon button 2 Orders 2 4")
        clickInDialog(app.getString(R.string.order_batch_details_abandon_warning_confirm))
        // The reasons and the batch (which titles the abandon button) load apart: wait for both.
        Screens.waitUntil {
            screen.requireViewById<TextView>(R.id.abandonButton).text.isNotEmpty() &&
                Screens.texts(screen.window.decorView).containsAll(listOf("Vehicle broke down", "Feeling unwell", "Other"))
        }

        screen.requireViewById<View>(R.id.abandonButton).performClick()
        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.order_batch_details_abandon_reasons_nothing_selected_error)) }
        assertEquals("active", serverRecord("order_batches", "id", "3001").get("status").asString)
        ShadowDialog.getLatestDialog().dismiss()

        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == "Feeling unwell" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(screen.window.decorView)!!.performClick()
        screen.requireViewById<View>(R.id.abandonButton).performClick()

        Screens.waitUntil { dialogTexts().contains(app.getString(R.string.order_batch_details_abandon_success)) }
        assertEquals("available", serverRecord("order_batches", "id", "3001").get("status").asString)
        assertEquals("available", serverRecord("orders", "order_id", "1005").get("status").asString)
        assertEquals("2", serverRecord("orders", "order_id", "1006").get("_abandon_reason").asString)
    }

    /** An abandon screen that cannot load the batch (the server is gone) offers its retry, and nothing fails. */
    @Test
    fun abandonScreenThatCannotLoadTheBatchOffersARetry() {
        app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        app.appComponent.getOrderBatchProvider().acceptOrderBatch(3001).blockingGet()
        val screen = openBatch(R.id.actionButtonDanger)
        Screens.click(screen, "Order batch details abandon button 2 Orders 2 4")

        server.stop()
        val errors = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            clickInDialog(app.getString(R.string.order_batch_details_abandon_warning_confirm))
            assertTrue(Screens.pumpUntil { app.getString(R.string.retry) in Screens.texts(screen.window.decorView) })
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), errors.toList())
    }

    /**
     * The batch is a row of the available list, and with the batches listed "together" of the
     * available batches page beside it too; once taken, of the active list; each opens it.
     */
    @Test
    fun batchShowsInTheAvailableAndActiveListsAndOpensFromThere() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T07:00:00Z")
        (server.state().javaClass.getDeclaredMethod("object", String::class.java).apply { isAccessible = true }
            .invoke(server.state(), "config") as JsonObject).addProperty("order_batches_list_visibility_mode", "together")
        Screens.signIn(server)
        Screens.loadConfigs()
        app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(app))
        val lists = Screens.fragments(main).filterIsInstance<AvailableOrdersListFragment>()
        val available = lists.single { it.mode == OrderListItemsMode.MIXED }.requireView()
        assertTrue(Screens.texts(available).toString(), Screens.pumpUntil { "Prospekt Mira, 40" in Screens.texts(available) })
        Screens.click(available, "Prospekt Mira, 40")
        assertEquals(3001L, shadowOf(main).nextStartedActivity.getLongExtra("order_batch_id", 0))
        Screens.click(main, app.getString(R.string.tab_available_batches))
        val batches = Screens.fragments(main).filterIsInstance<AvailableOrdersListFragment>().single { it.mode == OrderListItemsMode.ONLY_BATCHES }.requireView()
        assertTrue(Screens.texts(batches).toString(), Screens.pumpUntil { "Prospekt Mira, 40" in Screens.texts(batches) })

        app.appComponent.getOrderBatchProvider().acceptOrderBatch(3001).blockingGet()
        // The active tab counts the taken batch beside the seed's active order.
        assertTrue(Screens.pumpUntil { "(2) TAB ACTIVE" in Screens.texts(main) })
        Screens.click(main, "(2) TAB ACTIVE")
        val active = Screens.fragments(main).filterIsInstance<ActiveOrdersListFragment>().single().requireView()
        assertTrue(Screens.texts(active).toString(), "Prospekt Mira, 40" in Screens.texts(active))
        Screens.click(active, "Prospekt Mira, 40")
        assertEquals(3001L, shadowOf(main).nextStartedActivity.getLongExtra("order_batch_id", 0))
    }

    /** A batch that only the database holds (no details resource has loaded it yet) is read from the cache. */
    @Test
    fun cachedBatchIsReadFromTheDatabase() {
        val provider = app.appComponent.getOrderBatchProvider()
        provider.saveBatches(listOf(provider.loadBatchForPopup(3001, false).blockingGet()), OrderListItemChange.Origin.LOCAL).blockingAwait()
        assertEquals(3001L, provider.getCachedOrderBatch(3001).blockingGet().id)
    }

    /** The batch screen as a list item opens it, with its accept button shown. */
    private fun openBatch(button: Int = R.id.actionButtonPrimary): OrderBatchDetailsActivity {
        val activity = Robolectric.buildActivity(OrderBatchDetailsActivity::class.java,
            OrderBatchDetailsActivity.buildIntent(app, 3001, null)).setup().get()
        Screens.waitUntil { activity.findViewById<View>(button)?.isShown == true }
        return activity
    }

    private fun clickInDialog(text: String) {
        Screens.waitUntil { dialogTexts().any { it.equals(text, ignoreCase = true) } }
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString().equals(text, ignoreCase = true) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Screens.texts(it.window!!.decorView) } ?: emptyList()

    private fun serverRecord(list: String, idKey: String, id: String): JsonObject = Screens.record(server, list, idKey, id)
}
