package com.zenberel.delivery.ui.waiting_page.failed

import com.google.gson.JsonObject
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.model.courier.local.models.LogoutReason
import screens.ClassServer
import screens.Screens
import screens.startProgram

/**
 * A courier whose registration was rejected starts the app on the failed page, which says so and offers
 * the logout; the logout asks first, then ends the session and restarts the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class RegistrationFailedFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("couriers")[0].asJsonObject.addProperty("status", "rejected")
            data.getAsJsonArray("client_config").add(JsonObject().apply { addProperty("key", "is_waiting_page_enabled"); addProperty("value", "true") })
        }
    }

    @Before
    fun signIn() {
        Screens.signIn(classServer.server)
        Screens.loadConfigs()
    }

    @Test
    fun theFailedPageSaysSoAndItsLogoutAsksThenEndsTheSession() {
        val page = startProgram()
        assertEquals(listOf("Registration failed", "Your registration was not approved. Log out to sign in with another account.", "Logout button"),
            Screens.texts(Screens.fragments(page).filterIsInstance<RegistrationFailedFragment>().single().requireView()))

        // The logout button only asks.
        Screens.click(page, "Logout button")
        val courier = Screens.app.getCourierProvider()
        assertTrue(courier.isLoggedIn())

        // Confirmed: the courier and the session are gone before the app restarts.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "Logout button")
        assertFalse(courier.isLoggedIn())
        assertNull(Screens.app.appComponent.getSessionProvider().session)
        assertEquals(LogoutReason.MANUAL_LOGOUT, courier.getLogoutReason())
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
