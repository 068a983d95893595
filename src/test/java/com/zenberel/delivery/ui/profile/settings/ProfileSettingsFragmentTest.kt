package com.zenberel.delivery.ui.profile.settings

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import screens.ClassServer
import screens.GlobalBuildApplication
import screens.Screens
import screens.descendants
import screens.openProfileSettings
import screens.openSettingsSection
import screens.scrollTo
import screens.settingsList
import screens.startProgram

/**
 * The profile's settings list shows the courier's sections (the region with its name); logging out after
 * the confirmation drops the stored courier and its session and returns to the logged-out screen; a new start from
 * the launcher asks for the phone number.
 * Malaysian build: the personal data and transport sections show the server's values and save the edited
 * ones; the bank section's selector saves the chosen bank. A courier in India finds the language there; the
 * chosen one goes to the server and is stored.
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

    private val app get() = Screens.app

    @Test
    fun personalDataVehicleNumberAndBankAreSaved() {
        Screens.signIn(server)
        val main = openProfileSettings().get()
        val personal = openSettingsSection(main, app.getString(R.string.profile_section_personal))
        assertTrue(Screens.texts(personal).containsAll(listOf("Ivan", "Sidorov")))
        save(personal, "Sidorov", "Petrov")
        assertEquals("Petrov", Screens.record(server, "couriers", "id", "501")["surname"].asString)

        save(openSettingsSection(main, app.getString(R.string.profile_transport)), "", "WXY 1234")
        assertEquals("WXY 1234", Screens.record(server, "couriers", "id", "501")["vehicle_number"].asString)
        assertTrue("WXY 1234" in Screens.texts(openSettingsSection(main, app.getString(R.string.profile_transport))))

        // The bank section's selector lists the server's banks; the chosen one is saved.
        val bank = openSettingsSection(main, app.getString(R.string.bank_account_title))
        bank.requireViewById<View>(R.id.overlay).performClick()
        Screens.pump()
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "First Bank")
        assertTrue("First Bank" in Screens.texts(bank))
        Screens.click(bank, "Save")
        assertEquals("1", Screens.record(server, "couriers", "id", "501")["bank_id"].asString)
    }

    @Test
    fun settingsListShowsTheSectionsAndLogoutReturnsToTheLoggedOutScreen() {
        Screens.signIn(server)
        val main = openProfileSettings().get()
        val list = settingsList(main)
        scrollTo(list, "Moscow")
        assertTrue(app.getString(R.string.profile_change_region_title) in Screens.texts(list))

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pump()
        Screens.click(list, app.getString(R.string.logout_button))
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(app.getString(R.string.logout_dialog_message) in Screens.texts(dialog))
        Screens.click(dialog, app.getString(R.string.logout_button))

        assertEquals(UnauthorizedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        // The list stays as it was while the screen leaves (no region of a courier that is gone).
        assertTrue(Screens.texts(list).toString(), "Moscow" in Screens.texts(list))
        // The application has built its graph again; the stored courier and its session are gone.
        assertTrue(app.getCourierProvider().isLoggedOut())
        assertNull(app.appComponent.getSessionProvider().session)
        // A new start: the application starts its chat and refreshes the courier (with no session now); the launcher
        // asks for the phone number.
        app.refreshSession()
        Screens.await(app.getCourierProvider().update().toSingleDefault(Unit).onErrorReturnItem(Unit))
        assertTrue(Screens.fragments(startProgram()).any { it is NumberFragment })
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
        val main = openProfileSettings().get()
        val list = settingsList(main)
        scrollTo(list, "Profile change language title")
        assertTrue(Screens.texts(main).containsAll(listOf("Profile change language title", "English")))
        Screens.click(main, "Profile change language title")

        val languages = Screens.start<ChangeLanguageActivity>(shadowOf(main).nextStartedActivity)
        Screens.click(languages, "हिन्दी (Hindi)")
        Screens.click(languages, "Select language confirm")
        assertTrue(Screens.pumpUntil { Screens.record(server, "couriers", "id", "501").get("locale_code").asString == "hi" })
        assertEquals(Language.HINDI, SharedPreferencesCountryProvider.getProvider().currentLanguage)
    }

    /** Types [value] over the field that shows [shown] and saves the section. */
    private fun save(section: FragmentActivity, shown: String, value: String) {
        descendants(section.window.decorView).filterIsInstance<EditText>().first { it.text.toString() == shown }.setText(value)
        Screens.click(section, "Save")
    }
}
