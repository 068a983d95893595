/*
 * Builds LocalAppConfig from plain string pairs and reads each setting through its typed getter.
 * The first test feeds readable values, and the second feeds unreadable or absent ones to reach
 * the fallbacks.
 */
package ru.mibetec.model.appconfig.client.local

import java.math.BigDecimal
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country

/**
 * The client config: server key-value entries read as typed settings, with a default for any entry that is
 * missing or can't be read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalAppConfigTest {

    /**
     * Wraps each pair as an AppClientConfigEntry. The country is the first Country constant, so
     * any country-dependent default follows that constant.
     */
    private fun config(vararg entries: Pair<String, String>) =
        LocalAppConfig(entries.map { AppClientConfigEntry(it.first, it.second) }, Country.values().first())

    @Test
    fun entriesAreReadAsTypedSettings() {
        val config = config(
            "is_top_up_enabled" to "true",
            "is_delete_account_enabled" to "1",
            "chat_type" to "kakao_talk",
            "map_engine" to "kakao",
            "order_popup_timeout" to "45",
            "top_up_amounts" to "100, 250.50,x",
            "available_orders_auto_update_interval" to "20",
        )

        assertTrue(config.isTopUpEnabled)
        // "1" is read as true here, while is_top_up_enabled is given "true".
        assertTrue(config.isDeleteAccountEnabled())
        assertEquals(ChatType.KAKAO_TALK, config.chatType)
        assertEquals(MapEngine.KAKAO, config.mapEngine)
        assertEquals(45, config.orderPopupTimeout.seconds)
        // The space after the comma is tolerated and the unreadable "x" is skipped rather than
        // failing the whole list. BigDecimal equality counts scale, so the second amount must
        // parse as exactly 250.50.
        assertEquals(listOf(BigDecimal("100"), BigDecimal("250.50")), config.amounts)
        assertEquals(Duration.standardSeconds(20), config.availableOrdersAutoUpdateInterval())
    }

    @Test
    fun missingOrUnreadableEntriesGiveDefaults() {
        // "soon" gives the 30-second popup default and "bing" falls back to GOOGLE. An interval of
        // "0" gives null rather than a zero duration.
        val config = config("order_popup_timeout" to "soon", "map_engine" to "bing", "available_orders_auto_update_interval" to "0")

        assertFalse(config.isTopUpEnabled)
        assertNull(config.chatType)
        assertEquals(MapEngine.GOOGLE, config.mapEngine)
        assertEquals(30, config.orderPopupTimeout.seconds)
        assertEquals(PromoScreenVersion.V1, config.promoScreenVersion)
        assertTrue(config.amounts.isEmpty())
        assertNull(config.availableOrdersAutoUpdateInterval())
        // With no hotline entry the number is an empty string, not null.
        assertEquals("", config.getHotlinePhoneNumber())
    }
}
