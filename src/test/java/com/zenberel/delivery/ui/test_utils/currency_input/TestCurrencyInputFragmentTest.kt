/*
 * Reaches the developer menu through the help centre: before each test the server clock is fixed,
 * the courier signs in and debug mode is turned on, and each test then opens help, taps the
 * dev-menu entry and starts the activity it launched. Later entries are reached by scrolling the
 * menu list to its end. The tests check the currency preview for Russia, the ministry page in the
 * Russian build, the two sample notifications and the reset of a picked storage.
 */
package com.zenberel.delivery.ui.test_utils.currency_input

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.taxi.home.TaxiHomePrefs
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import com.zenberel.delivery.ui.test_utils.mintsifry.TestMintsifryFragment
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Currency
import my.delivery.R
import org.junit.Assert.assertEquals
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
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.events.HelpEvents
import screens.ClassServer
import screens.Screens
import settings.AppSettings

/**
 * A debug build's help center opens the developer menu; its currency check shows a picked
 * country's amounts in that country's money format, and only a Russian build offers the page signed by
 * the Russian ministry's certificate. The order and batch popup samples come up, and a picked storage of the
 * program is reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TestCurrencyInputFragmentTest {

    companion object {
        /**
         * Matched as exact text against the menu, so it must stay equal to the label the menu
         * shows.
         */
        private const val MINISTRY_PAGE = "Открыть веб-страницу, подписанную сертификатом минцифры"
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /** The build for Russia. */
    class RussianBuild : DApplication() {
        /**
         * The country code is set as soon as the base context is attached, ahead of the
         * application's onCreate, so the whole run sees a Russian build.
         */
        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            AppSettings.countryCode = Country.RU.countryCode
        }
    }

    @Before
    fun debugBuild() {
        // A fixed now keeps the server's time-dependent answers the same on every run.
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T11:00:00Z")
        Screens.signIn(server)
        AppSettings.isDebugEnabled = true
    }

    @Test
    fun theCurrencyCheckFormatsThePickedCountrysMoney() {
        val menu = devMenu()
        // This default build is not Russian, so the ministry entry is missing even at the end; the
        // list then goes back to the top for the currency entry.
        assertFalse(Screens.texts(toTheEnd(menu)).contains(MINISTRY_PAGE))
        menu.requireViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        Screens.pump()

        Screens.click(menu, "Currency input test")
        Screens.click(menu, Country.RU.countryNameLocal)
        val preset = menu.requireViewById<Button>(R.id.predefinedAmount)
        // The expected text comes from the same formatter built for Russia's default language and
        // roubles, so spacing and symbol need not be spelled out.
        val rubles = CurrencyFormatUtils(Country.RU.defaultLanguage.systemLocale, Currency.getInstance("RUB"))
        assertEquals(rubles.format(BigDecimal("1234.56")), preset.text.toString())

        Screens.click(menu, preset.text.toString())
        assertEquals(preset.text.toString(), menu.requireViewById<EditText>(R.id.topUpManualAmountField).text.toString())
    }

    @Test
    @Config(application = RussianBuild::class)
    fun aRussianBuildOpensTheMinistrySignedPage() {
        val menu = devMenu()
        Screens.click(toTheEnd(menu), MINISTRY_PAGE)
        val page = Screens.fragments(menu).filterIsInstance<TestMintsifryFragment>().single()
        assertEquals(TestMintsifryFragment.TEST_PAGE_URL, shadowOf(page.requireView() as WebView).lastLoadedUrl)
    }

    @Test
    fun thePopupSamplesShowTheSampleOrderAndBatch() {
        val menu = toTheEnd(devMenu())
        Screens.click(menu, "Show example OrderPopup")
        Screens.click(menu, "Show example BatchPopup")

        // Both samples are posted as notifications, and their titles are read from each
        // notification's extras.
        val shown = shadowOf(Screens.app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Order PopUp #9001", "Order PopUp #9002")))
    }

    @Test
    fun aPickedStorageIsReset() {
        // The hint is hidden first, so the reset shows as the same instance reading false
        // afterwards.
        val taxiHome = TaxiHomePrefs(Screens.app).apply { isAutoAssignHintHidden = true }
        val menu = toTheEnd(devMenu())
        Screens.click(menu, "Pick ResettableStorage")
        val storages = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screens.texts(storages).containsAll(listOf("TaxiHomePrefs", "AvailableOrdersMapPrefs", "HeatmapProvider")))

        Screens.click(storages, "TaxiHomePrefs")
        assertFalse(taxiHome.isAutoAssignHintHidden)
    }

    /** The menu scrolled to its last items. */
    private fun toTheEnd(menu: FragmentActivity): View {
        val list = menu.requireViewById<RecyclerView>(R.id.recyclerView)
        // The last index is itemCount minus 1, so a list of 20 scrolls to 19; the pump lets those
        // rows lay out before their texts are read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pump()
        return list
    }

    private fun devMenu(): FragmentActivity {
        val help = Screens.start<FragmentActivity>(HelpActivity.newIntent(Screens.app, HelpEvents.Source.PROFILE))
        Screens.click(help, "Dev menu")
        // The tap only records the started intent; the test checks its target and then starts the
        // activity itself.
        val opened = shadowOf(help).nextStartedActivity
        assertEquals(TestUtilsActivity::class.java.name, opened.component!!.className)
        return Screens.start(opened)
    }
}
