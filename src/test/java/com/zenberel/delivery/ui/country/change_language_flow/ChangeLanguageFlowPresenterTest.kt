/*
 * Checks ChangeLanguageFlowPresenter with these parts: a SharedPreferences-backed country
 * provider, a Cicerone router whose navigator records every command, a view that records progress
 * calls and counts back locks, and a CourierProvider with no stored courier. The first test
 * attaches the view and checks the initial Replace screen. It then picks the effective language,
 * and after that a different one. The second test checks that a stored language is emitted by the
 * provider's language observable. The main looper is idled after attaching and after the first
 * pick so that posted work runs before the checks.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import android.app.Application
import android.content.Context
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import courier.CourierDao
import java.lang.reflect.Proxy
import courierapi.CourierApi
import navigation.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier

/**
 * Changing the app language opens the language list at the language in use; picking that
 * same language just leaves, picking another one stores it and locks the screen for the restart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeLanguageFlowPresenterTest {

    /**
     * Runs for each test instance, before the field initializers below.
     */
    init {
        // The global app (no country of its own); a started DApplication of another test leaves its country here.
        settings.AppSettings.countryCode = ""
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val commands = mutableListOf<Command>()
    private val progress = mutableListOf<Boolean>()
    private var locked = 0

    /**
     * A data class, so two screens for the same language compare equal in assertEquals.
     */
    private data class LanguageListScreen(val language: Language) : Screen

    /** Analytics is not set up in tests: it gets no systems, so events go nowhere. */
    @org.junit.Before
    fun noAnalytics() {
        // Analytics is a Kotlin object. Reflection replaces its private systems field on the
        // single instance before every test.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }
            .set(ru.mibetec.model.analytics.Analytics, emptyList<Any>())
    }

    @Test
    fun sameLanguageLeavesAndAnotherLanguageIsStoredBeforeTheRestart() {
        // Both tests use the "language_test" preferences file. This test starts from India with
        // India's default language stored.
        val countryProvider = SharedPreferencesCountryProvider(context.getSharedPreferences("language_test", Context.MODE_PRIVATE))
            .apply {
                currentCountry = Country.IN
                currentLanguage = Country.IN.defaultLanguage
            }
        val router = Router()
        // The navigator is bound to the holder for this router. The qualified this is needed
        // because the parameter named commands shadows the test's list.
        Cicerone.create(router).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@ChangeLanguageFlowPresenterTest.commands += commands
            }
        })
        val presenter = ChangeLanguageFlowPresenter(
            context, router, object : ScreenFactory {
                override fun createRouter(initialLanguage: Language): Screen = LanguageListScreen(initialLanguage)
            }, countryProvider, noCourier()
        )
        presenter.attachView(view)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // The flow's first navigation is a Replace that opens the list at the effective language.
        assertEquals(LanguageListScreen(countryProvider.effectiveLanguage), (commands.last() as Replace).screen)

        // Computed before the pick. If the effective language is not the stored one, the Back
        // check is skipped, because that pick is not a reselection.
        val inUse = countryProvider.currentLanguage == countryProvider.effectiveLanguage
        presenter.onLanguageSelected(countryProvider.effectiveLanguage)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (inUse) {
            // The language in use was picked again: the flow just closes.
            assertTrue(commands.last() is Back)
            assertEquals(0, locked)
        }

        // The new language must differ from both the effective and the stored one; first() throws
        // NoSuchElementException if India offers none.
        val other = Country.IN.availableLanguages.first { it != countryProvider.effectiveLanguage && it != countryProvider.currentLanguage }
        presenter.onLanguageSelected(other)
        // The looper is not idled after this pick: these assertions read the state right after
        // onLanguageSelected returns.
        assertEquals(other, countryProvider.currentLanguage)
        assertEquals(true, progress.last())
        assertTrue(locked >= 1)
    }

    @Test
    fun aStoredLanguageReachesTheLanguageSubscribers() {
        // The first provider only writes the country. The second is created afterwards and reads
        // that country back from the same preferences.
        val preferences = context.getSharedPreferences("language_test", Context.MODE_PRIVATE)
        SharedPreferencesCountryProvider(preferences).currentCountry = Country.IN
        val countryProvider = SharedPreferencesCountryProvider(preferences)
        // test() subscribes an RxJava TestObserver; values() keeps every emission, and the last
        // one must be the newly stored language.
        val languages = countryProvider.currentLanguageObservable.test()
        val other = Country.IN.availableLanguages.first { it != countryProvider.effectiveLanguage }
        countryProvider.currentLanguage = other
        assertEquals(other, languages.values().last())
    }

    /**
     * Records each showProgress argument in order and counts lockBack calls.
     */
    private val view = object : ChangeLanguageFlowView {
        override fun showProgress(show: Boolean) {
            progress += show
        }
        override fun lockBack() {
            locked++
        }
    }

    /** A signed-out courier: nothing is stored, and the API is not reached. */
    private fun noCourier() = CourierProvider(
        Proxy.newProxyInstance(CourierApi::class.java.classLoader, arrayOf(CourierApi::class.java)) { _, m, _ ->
            error("${m.name} is not used here")
        } as CourierApi,
        object : CourierDao {
            // The DAO holds no courier and drops every write.
            override fun getCourier(): List<Courier> = emptyList()
            override fun insert(courier: Courier) = Unit
            override fun save(courier: Courier) = Unit
            override fun deleteById(id: Int) = Unit
        },
        object : DeviceIdProviderContract {
            override val deviceId: String = "test-device"
        },
        GlobalErrorHandler(), {},
        context.getSharedPreferences("courier_test", Context.MODE_PRIVATE)
    )
}
