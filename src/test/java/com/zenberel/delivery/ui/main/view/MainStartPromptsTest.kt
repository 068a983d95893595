package com.zenberel.delivery.ui.main.view

import android.Manifest
import android.content.Context
import android.location.LocationManager
import com.google.gson.JsonObject
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens

/**
 * Job 22: after Main opens, its start-up prompts come in their order: the location permission first, then
 * the courier's important reminder from the server, whose Show opens the profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class MainStartPromptsTest {

    companion object {
        private const val REMINDER = "Upload your new driving licence"
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            val courier = data.getAsJsonArray("couriers")[0].asJsonObject
            courier.add("reminder", JsonObject().apply { addProperty("text", REMINDER); addProperty("important", true) })
        }
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        Screens.signIn(server)
        val locations = Screens.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun theImportantReminderIsShownAndItsShowOpensTheProfile() {
        grantLocation(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        val reminder = shownDialogTexts()
        assertTrue(reminder.toString(), "Important reminder title" in reminder && REMINDER in reminder)

        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "Show")

        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().childFragmentManager.fragments
        assertTrue(tabs.single { it.isVisible } is ProfileFlowFragment)
    }

    @Test
    fun theLocationPermissionIsAskedBeforeTheReminderComes() {
        grantLocation()
        Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        val first = ShadowDialog.getShownDialogs().first()
        val asked = Screens.texts(first.window!!.decorView)
        assertTrue(asked.toString(), "Permissions background location rationale title" in asked)

        Screens.click(first.window!!.decorView, "Cancel")

        assertTrue(REMINDER in shownDialogTexts())
    }

    private fun grantLocation(vararg more: String) =
        shadowOf(Screens.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, *more
        )

    private fun shownDialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()
        return if (dialog != null && dialog.isShowing) Screens.texts(dialog.window!!.decorView) else emptyList()
    }
}
