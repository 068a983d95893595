/*
 * Parses server config JSON with Gson into ConfigResponse, then maps its config part through
 * AppServerConfigMapper. The tests check JSON field names, the mapping of server strings to enums,
 * and the defaults for absent fields.
 */
package ru.mibetec.model.appconfig.server.local

import com.google.gson.Gson
import serverconfig.ConfigResponse
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import android.app.Application
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServerConfigParsingTest {

    /**
     * Gson fills the response object, and only its config part reaches the mapper.
     */
    private fun parse(json: String): AppServerConfig =
        AppServerConfigMapper.map(Gson().fromJson(json, ConfigResponse::class.java).config)

    @Test
    fun serverConfigJsonBecomesTheStoredConfig() {
        val config = parse(
            """{"config": {"order_abandon_warning_minutes": 5, "week_start": "sunday", "fee_free_withdraw_limit": "1500.50",
               "order_batches_list_visibility_mode": "mixed", "eula_url": "https://example.org/eula",
               "balancing": [{"path_mask": "order*", "probability": 0.5, "base_url": "https://b.example.org/"}]}}"""
        )
        assertEquals(5, config.timeToShowOrderAbandonWarningMinutes)
        assertEquals(WeekStart.SUNDAY, config.weekStart)
        assertEquals(BigDecimal("1500.50"), config.feeFreeWithdrawLimit)
        assertEquals(OrderBatchesListVisibilityMode.ONE_MIXED_LIST, config.orderBatchesListVisibilityMode)
        assertEquals("https://example.org/eula", config.eulaUrl)
        assertEquals("https://b.example.org/", config.balancing!!.single().baseUrl)
    }

    @Test
    fun missingFieldsTakeTheDefaults() {
        // Only one field is sent and its value is unknown, so every assertion below checks a
        // fallback. The unknown mode gives null rather than an exception.
        val config = parse("""{"config": {"order_batches_list_visibility_mode": "unknown"}}""")
        assertEquals(0, config.timeToShowOrderAbandonWarningMinutes)
        assertEquals(WeekStart.MONDAY, config.weekStart)
        assertEquals("", config.privacyPolicyUrl)
        assertNull(config.orderBatchesListVisibilityMode)
        assertNull(config.balancing)
    }
}
