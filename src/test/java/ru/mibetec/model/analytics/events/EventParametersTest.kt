package ru.mibetec.model.analytics.events

import android.app.Application
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Analytics events: the fields marked with AnalyticsParam become the event's parameters under their keys.
 * Amounts are sent rounded half-up to two places, enum values by their lower-case name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventParametersTest {

    @Test
    fun annotatedFieldsBecomeParameters() {
        val source = TopUpEvents.Source.values().first()
        val event = TopUpSuccess(source, BigDecimal("99.995"), BigDecimal("7"))

        assertEquals(
            mapOf("source" to source.name.lowercase(), "balance_before" to "100.00", "amount" to "7.00"),
            event.parameters
        )
        assertEquals("100.00", event.parametersBundle.getString("balance_before"))
        assertEquals("top_up_success", event.name)
    }
}
