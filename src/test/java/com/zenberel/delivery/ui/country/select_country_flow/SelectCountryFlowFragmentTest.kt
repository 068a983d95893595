package com.zenberel.delivery.ui.country.select_country_flow

import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.country.list.SelectCountryListFragment
import com.zenberel.delivery.ui.country.root.SelectCountryRootFragment
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import screens.ClassServer
import screens.GlobalBuildApplication
import screens.Screens
import screens.startProgram

/**
 * On the first run of the global build (a phone in India), the logged-out start offers India; the country
 * list picks Brasil instead, the flow starts again offering Brasil, and confirming it goes on to the phone number.
 * Confirming India offers its languages; the chosen one (Hindi) is stored and the app starts again in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GlobalBuildApplication::class, qualifiers = "en-rIN")
class SelectCountryFlowFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun aCountryPickedFromTheListIsOfferedAgainAndConfirmed() {
        val first = startProgram()
        assertTrue(Screens.fragments(first).any { it is SelectCountryFlowFragment })
        // The welcome, the country button under it and the confirm button, apart (Screens.texts checks it).
        assertEquals(
            listOf("Select country root title", "Select country root country btn text: {flag} India", "Select country root yes btn text"),
            Screens.texts(Screens.fragments(first).filterIsInstance<SelectCountryRootFragment>().single().requireView())
        )
        Screens.click(first, "Select country root country btn text: {flag} India")
        assertTrue(Screens.fragments(first).last() is SelectCountryListFragment)
        assertTrue(Screens.texts(first).contains("Brasil"))

        Screens.click(first, "Brasil")
        val restarted = shadowOf(first).nextStartedActivity
        assertEquals(UnauthorizedActivity::class.java.name, restarted.component!!.className)
        val again = Screens.start<UnauthorizedActivity>(restarted)
        assertTrue(Screens.texts(again).contains("Select country root country btn text: {flag} Brasil"))
        Screens.click(again, "Select country root yes btn text")

        assertEquals(Country.BR, SharedPreferencesCountryProvider.getProvider().currentCountry)
        assertTrue(Screens.fragments(again).last() is NumberFragment)
    }

    @Test
    fun theLanguageChosenOnTheFirstRunIsStored() {
        val first = startProgram()
        Screens.click(first, "Select country root yes btn text")
        assertTrue(Screens.pumpUntil { Screens.texts(first).containsAll(listOf("English (English)", "हिन्दी (Hindi)")) })
        Screens.click(first, "हिन्दी (Hindi)")
        Screens.click(first, "Select language confirm")
        assertTrue(Screens.pumpUntil { shadowOf(first).peekNextStartedActivity() != null })

        assertEquals(Country.IN, SharedPreferencesCountryProvider.getProvider().currentCountry)
        assertEquals(Language.HINDI, SharedPreferencesCountryProvider.getProvider().currentLanguage)
        val restarted = shadowOf(first).nextStartedActivity
        assertEquals(UnauthorizedActivity::class.java.name, restarted.component!!.className)
        assertTrue(Screens.fragments(Screens.start<UnauthorizedActivity>(restarted)).last() is NumberFragment)
    }
}
