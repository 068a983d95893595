package com.zenberel.delivery.ui.profile.settings

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import screens.ClassServer
import screens.GlobalBuildApplication
import screens.Screens

/**
 * Job 61: the profile's settings list shows the courier's sections (the region with its name); logging out after
 * the confirmation drops the stored courier and returns to the logged-out screen. Job 66: a courier in India finds
 * the language there; the chosen one goes to the server and is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class ProfileSettingsFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun settingsListShowsTheSectionsAndLogoutReturnsToTheLoggedOutScreen() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)

        // The profile tab is open; the settings link comes to it (as from the profile's settings item).
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Root))).setup()
        settle()
        controller.newIntent(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Settings.Root)))
        settle()
        val main = controller.get()
        while (shadowOf(main).nextStartedActivity != null) Unit // the main screen's start-up popups

        val settings = find(main.supportFragmentManager)
        assertNotNull(settings)
        val list = settings!!.requireView().requireViewById<RecyclerView>(R.id.recycler)
        val texts = texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.profile_change_region_title), "Moscow")))

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        val logout = list.requireViewById<Button>(R.id.logoutButton)
        assertEquals(app.getString(R.string.logout_button), logout.text.toString())
        logout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.logout_dialog_message)))
        buttons(dialog.window!!.decorView).first { it.text == app.getString(R.string.logout_button) }.performClick()
        settle()

        assertEquals(UnauthorizedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        // The application has built its graph again; the stored courier is gone.
        assertTrue(app.getCourierProvider().isLoggedOut())
    }

    @Test
    @Config(application = GlobalBuildApplication::class)
    fun theLanguageChoiceOpensFromTheSettings() {
        SharedPreferencesCountryProvider.getProvider().apply {
            currentCountry = Country.IN
            currentLanguage = Language.INDIAN_ENGLISH
        }
        Screens.signIn(server)
        Screens.loadConfigs()
        // The profile tab is open; the settings link comes to it (as from the profile's settings item).
        val controller = Screens.launch<MainActivity>(MainActivity.buildIntent(Screens.app, MainPath.Profile(ProfilePath.Root)))
        controller.newIntent(MainActivity.buildIntent(Screens.app, MainPath.Profile(ProfilePath.Settings.Root)))
        val main = controller.get()
        assertTrue(Screens.pumpUntil { find(main.supportFragmentManager) != null })
        val list = find(main.supportFragmentManager)!!.requireView().requireViewById<RecyclerView>(R.id.recycler)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pump()
        assertTrue(Screens.texts(main).containsAll(listOf("Profile change language title", "English")))
        while (shadowOf(main).nextStartedActivity != null) Unit // the main screen's start-up popups
        Screens.click(main, "Profile change language title")

        val languages = Screens.start<ChangeLanguageActivity>(shadowOf(main).nextStartedActivity)
        Screens.click(languages, "हिन्दी (Hindi)")
        Screens.click(languages, "Select language confirm")
        assertTrue(Screens.pumpUntil { Screens.record(server, "couriers", "id", "501").get("locale_code").asString == "hi" })
        assertEquals(Language.HINDI, SharedPreferencesCountryProvider.getProvider().currentLanguage)
    }

    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }

    private fun find(fm: FragmentManager): ProfileSettingsFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is ProfileSettingsFragment) return f
            find(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<Button> = when {
        view is Button -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
