/*
 * Starts MainActivity against a stub server shared by the whole class and checks which start-up
 * prompt appears first. The server's seed gives the first courier an important reminder and adds a
 * promo_screen_version client-config entry. Before each test the courier is signed in and GPS is
 * turned on; the tests then differ in which location permissions they grant before Main starts.
 * Dialog prompts are read from ShadowDialog's latest dialog, and the referral popup is found among
 * the window roots by popup(). The third test edits the shared courier record, so it puts the
 * reminder back in finally.
 */
package com.zenberel.delivery.ui.main.view

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import com.google.gson.JsonObject
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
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
import screens.ClassServer
import screens.Screens

/**
 * After Main opens, its start-up prompts come one at a time in their order: the location permission
 * first, then the courier's important reminder from the server, whose Show opens the profile. With nothing to
 * ask or remind, the referral popup of the loaded bonuses shows on Main reached from the launcher, and its close is
 * told to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class MainStartPromptsTest {

    companion object {
        /**
         * The seed's reminder text, which the tests look for among the dialog's texts.
         */
        private const val REMINDER = "Upload your new driving licence"
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            val courier = data.getAsJsonArray("couriers")[0].asJsonObject
            // Only the first courier in the seed gets the reminder, marked important.
            courier.add("reminder", JsonObject().apply { addProperty("text", REMINDER); addProperty("important", true) })
            data.getAsJsonArray("client_config").add(JsonObject().apply { addProperty("key", "promo_screen_version"); addProperty("value", "v2") })
        }
        /**
         * A getter, so each use reads the server that the class rule currently holds.
         */
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        Screens.signIn(server)
        // The shadow LocationManager reports GPS as enabled, so the prompts under test depend only
        // on the permissions granted.
        val locations = Screens.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun theImportantReminderIsShownAndItsShowOpensTheProfile() {
        // With background location granted as well as fine and coarse, there is no permission left
        // to ask for, so the reminder is the first prompt.
        grantLocation(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        val reminder = shownDialogTexts()
        // The dialog's texts are passed as the failure message, so a failing run shows what the
        // dialog held.
        assertTrue(reminder.toString(), "Important reminder title" in reminder && REMINDER in reminder)

        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "Show")

        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Main's tabs are the child fragments of its only MainFragment; after Show, exactly one of
        // them must be visible, and that one must be the profile.
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().childFragmentManager.fragments
        assertTrue(tabs.single { it.isVisible } is ProfileFlowFragment)
    }

    @Test
    fun theLocationPermissionIsAskedBeforeTheReminderComes() {
        // Only fine and coarse location are granted, so the background permission is still missing
        // and its rationale comes first.
        grantLocation()
        Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        // Exactly one dialog is showing, which proves the reminder did not open alongside the
        // rationale.
        assertEquals(1, shown.size)
        val first = shown.single()
        val asked = Screens.texts(first.window!!.decorView)
        assertTrue(asked.toString(), "Permissions background location rationale title" in asked)

        Screens.click(first.window!!.decorView, "Cancel")

        // The reminder appears only once the rationale is cancelled.
        assertTrue(REMINDER in shownDialogTexts())
    }

    @Test
    fun withNothingToAskTheReferralPopupShowsOnMainFromTheLauncherAndItsCloseIsTold() {
        // Courier 501's record on the server; remove returns the reminder element so that finally
        // can add it back.
        val courier = Screens.record(server, "couriers", "id", "501")
        val reminder = courier.remove("reminder")
        try {
            // The app reloads its courier so that it no longer holds the reminder before Main
            // starts.
            Screens.app.getCourierProvider().update().blockingAwait()
            grantLocation(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            // The package's launch intent stands in for a start from the launcher.
            Screens.start<MainActivity>(Screens.app.packageManager.getLaunchIntentForPackage(Screens.app.packageName)!!)

            // The popup opens asynchronously, so the looper is pumped until it appears; the
            // assertion fails if it never does.
            assertTrue(Screens.pumpUntil { popup() != null })
            assertTrue(Screens.texts(popup()!!).containsAll(listOf("Invite a friend", "Promo popup close")))
            Screens.click(popup()!!, "Promo popup close")

            assertNull(popup())
            // The server state's private object("bonuses") is reached by reflection, and the
            // returned JsonObject is polled until the close marks it _popup_viewed.
            val bonuses = server.state().javaClass.getDeclaredMethod("object", String::class.java).apply { isAccessible = true }
                .invoke(server.state(), "bonuses") as JsonObject
            assertTrue(Screens.pumpUntil { bonuses.has("_popup_viewed") })
        } finally {
            courier.add("reminder", reminder)
        }
    }

    /** The referral popup: a window of its own over Main. */
    private fun popup(): View? {
        // WindowManagerGlobal's mViews lists every window's root view; the last one that is shown
        // and contains the invite text is the popup, and null means none is open.
        val windows = Class.forName("android.view.WindowManagerGlobal")
        val global = windows.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = windows.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.lastOrNull { it.isShown && "Invite a friend" in Screens.texts(it) }
    }

    /**
     * Fine and coarse location are always granted; any extra permissions passed are granted with
     * them.
     */
    private fun grantLocation(vararg more: String) =
        shadowOf(Screens.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, *more
        )

    private fun shownDialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()
        // When no dialog is showing, the result is an empty list, so text checks fail instead of
        // throwing.
        return if (dialog != null && dialog.isShowing) Screens.texts(dialog.window!!.decorView) else emptyList()
    }
}
