package com.zenberel.delivery.ui.test_utils.currency_input

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import java.math.BigDecimal
import java.util.Currency
import my.delivery.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.Country
import settings.AppSettings
import stubserver.StubServer

/** Job 85 (developer menu): the currency check shows a country's amounts in its own money format. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TestCurrencyInputFragmentTest {

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            AppSettings.baseUrl = server.baseUrl()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            AppSettings.baseUrl = null
            server.stop()
        }
    }

    @Test
    fun presetAmountIsFormattedForTheCountryAndFillsTheField() {
        // The developer menu's activity shows the screen, as the country list does when a country is picked.
        val activity = Robolectric.buildActivity(TestUtilsActivity::class.java).setup().get()
        activity.showFragment(TestCurrencyInputFragment.newInstance(Country.RU))
        shadowOf(Looper.getMainLooper()).idle()

        val preset = activity.requireViewById<Button>(R.id.predefinedAmount)
        val rubles = CurrencyFormatUtils(Country.RU.defaultLanguage.systemLocale, Currency.getInstance("RUB"))
        assertEquals(rubles.format(BigDecimal("1234.56")), preset.text.toString())

        preset.performClick()
        assertEquals(preset.text.toString(), activity.requireViewById<EditText>(R.id.topUpManualAmountField).text.toString())
    }
}
