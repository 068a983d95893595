/*
 * Checks SelectCountryRootPresenter with a SharedPreferences country provider, a listener that
 * records picked countries and counts onNavigateNext calls, and a view that records shown
 * countries. Its ServerLocaleProvider has a NetworkResource whose update always fails with an
 * IOException; the other proxies throw on any call. With no current country, Korea is suggested:
 * attaching shows it, and next picks it at once. With India current, next still picks India after
 * the failed refresh, once the looper has advanced 5 seconds.
 */
package com.zenberel.delivery.ui.country.root

import android.app.Application
import android.content.Context
import android.os.Looper
import app.abtest.AbTestProvider
import countryflow.CountrySelectionListener
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import localeapi.LocalesApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.server_locale.ServerLocaleProvider

/**
 * The first-run country screen shows the suggested country; "next" goes on to the language
 * choice, at once for a one-language country and, for a country with several languages, after the
 * language list is refreshed, even when that refresh fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectCountryRootPresenterTest {

    /**
     * Runs for each test instance, before the field initializers below.
     */
    init {
        // The global app (no country of its own); a started DApplication of another test leaves its country here.
        settings.AppSettings.countryCode = ""
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val shown = mutableListOf<Country>()
    private val picked = mutableListOf<Country>()
    private var listOpened = 0

    @Test
    fun suggestedCountryIsShownAndNextGoesOnToTheLanguages() {
        // The current country is cleared, so the suggested Korea is the country the presenter
        // shows.
        val countryProvider = SharedPreferencesCountryProvider(context.getSharedPreferences("country_root_test", Context.MODE_PRIVATE))
            .apply {
                currentCountry = null
                suggestedCountry = Country.KR
            }
        val korea = SelectCountryRootPresenter(coordinator, countryProvider, offlineLocales(countryProvider))
        korea.attachView(view)
        assertEquals(listOf(Country.KR), shown)

        // The pick is recorded without idling the looper.
        korea.onNextPressed()
        assertEquals(listOf(Country.KR), picked)

        // Opening the country list calls onNavigateNext exactly once.
        korea.proceedToSelectCountryList()
        assertEquals(1, listOpened)

        // The same provider now holds India. The new presenter gets no view and only presses next.
        countryProvider.currentCountry = Country.IN
        val india = SelectCountryRootPresenter(coordinator, countryProvider, offlineLocales(countryProvider))
        india.onNextPressed()
        // Runs the main-looper tasks due within the next 5 seconds, including work scheduled after
        // the failed refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // picked keeps entries from both presenters, so Korea comes first, then India.
        assertEquals(listOf(Country.KR, Country.IN), picked)
    }

    private val coordinator = object : CountrySelectionListener {
        override fun onCountryPicked(country: Country) {
            picked += country
        }
        override fun onNavigateNext() {
            listOpened++
        }
    }

    private val view = object : SelectCountryRootView {
        override fun showNextStepProgress(show: Boolean) = Unit
        override fun showCountry(country: Country) {
            shown += country
        }
        override fun setNextStepButtonVisible(visible: Boolean) = Unit
    }

    /** The server's language list can't be loaded: every refresh fails. */
    private fun offlineLocales(countryProvider: SharedPreferencesCountryProvider): ServerLocaleProvider {
        // Only the method named update answers, with a failing Single; any other method throws
        // IllegalStateException.
        val resource = Proxy.newProxyInstance(NetworkResource::class.java.classLoader, arrayOf(NetworkResource::class.java)) { _, m, _ ->
            if (m.name == "update") Single.error<Any>(IOException("offline")) else error("${m.name} is not used here")
        } as NetworkResource<*>
        // The proxy is typed as NetworkResource<*>, so the cast to the ServerLocale list type is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        return ServerLocaleProvider(
            countryProvider,
            Proxy.newProxyInstance(AbTestProvider::class.java.classLoader, arrayOf(AbTestProvider::class.java)) { _, m, _ ->
                error("${m.name} is not used here")
            } as AbTestProvider,
            Proxy.newProxyInstance(LocalesApi::class.java.classLoader, arrayOf(LocalesApi::class.java)) { _, m, _ ->
                error("${m.name} is not used here")
            } as LocalesApi,
            resource as NetworkResource<List<ru.mibetec.model.server_locale.local.ServerLocale>>
        )
    }
}
