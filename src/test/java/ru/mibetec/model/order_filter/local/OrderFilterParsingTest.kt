/*
 * Parses the server's filter list with Gson into OrderFiltersResponse and turns each entry into an
 * OrderFilter, keeping the list order.
 */
package ru.mibetec.model.order_filter.local

import android.app.Application
import com.google.gson.Gson
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import orderfilterapi.OrderFiltersResponse
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Order filters: the server's filter list becomes the filters the courier toggles. The type is matched
 * regardless of case and the amount keeps its exact decimal value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderFilterParsingTest {

    @Test
    fun serverFiltersBecomeModels() {
        val json = """{"filters": [
            {"id": 3, "type": "filter_buyout_amount", "name": "Buyout", "is_applied": true, "value": "1500.50"},
            {"id": 4, "type": "FILTER_THERMOBOX", "name": "Thermobox", "is_applied": false}
        ]}"""
        val filters = Gson().fromJson(json, OrderFiltersResponse::class.java).filters.map { OrderFilter(it) }

        // The whole model is compared, so id, type, name, applied flag and amount must all carry
        // over.
        assertEquals(OrderFilter(3, OrderFilterType.FILTER_BUYOUT_AMOUNT, "Buyout", true, BigDecimal("1500.50")), filters[0])
        // toPlainString shows the scale survived parsing: 1500.50 keeps its trailing zero.
        assertEquals("1500.50", filters[0].value!!.toPlainString())
        assertEquals(OrderFilterType.FILTER_THERMOBOX, filters[1].type)
        // A filter sent without a value gets null.
        assertNull(filters[1].value)
    }

    /**
     * An unknown type does not fall back to a default: building the model throws
     * NullPointerException.
     */
    @Test(expected = NullPointerException::class)
    fun unknownFilterTypeIsRejected() {
        val json = """{"filters": [{"id": 1, "type": "filter_unknown", "name": "X", "is_applied": true}]}"""
        Gson().fromJson(json, OrderFiltersResponse::class.java).filters.map { OrderFilter(it) }
    }
}
