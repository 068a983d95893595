package com.zenberel.delivery.ui.navigator

import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderSteps
import org.junit.After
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
import screens.Screens
import screens.ServerPort

/**
 * Show on map. The order's whole route opens in the navigator app the courier picks, which is kept as the
 * default; a point's route from where the courier stands needs a location, and without one the point alone opens
 * in the default navigator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class ShowOnMapDialogTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    private val server = OrderSteps.serve(serverPort.port)

    @After
    fun stopServer() = server.stop()

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun routeOpensInTheChosenNavigatorAndAPointInTheDefaultOne() {
        val details = OrderSteps.open("1003")
        Screens.click(details, details.getString(R.string.map_show_full_route))
        Screens.click(dialogOf<SelectNavigatorFragment>(details), "Google Maps")
        val proposal = dialogOf<DefaultNavigatorProposalFragment>(details)
        assertEquals(listOf("Keep this navigator?", "Google Maps", "Open routes in this navigator from now on, without asking",
            "Don't ask again", "Use as default", "Not now"), Screens.texts(proposal))
        Screens.click(proposal, "Use as default")
        val route = shadowOf(details).nextStartedActivity.toUri(0)
        assertTrue(route, "55.762" in route && "55.761" in route)

        // A route from where the courier stands needs a location; without one the point alone is offered.
        Screens.click(details, "Petrovka st, 3")
        // The route and the point alone, each with its image and word, between the title and Cancel.
        val actions = dialogOf<MapActionTypeFragment>(details)
        assertEquals(listOf("Show on map", "Route from here", "Show the point", "Cancel"), Screens.texts(actions))
        Screens.click(actions, "Route from here")
        val noLocation = OrderSteps.dialog(details.getString(R.string.map_cannot_determine_location))
        Screens.click(noLocation.window!!.decorView, details.getString(R.string.yes))
        val point = shadowOf(details).nextStartedActivity.toUri(0)
        assertTrue(point, "55.762" in point && "55.761" !in point)
    }

    private inline fun <reified T : DialogFragment> dialogOf(details: OrderDetailsActivity): View =
        Screens.fragments(details).filterIsInstance<T>().single().requireDialog().window!!.decorView
}
