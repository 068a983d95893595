/*
 * Builds an OrderViewItem from the first order in the stub server's seed file and checks the row's
 * id, address items, history flag, vehicle tag and selection mode. The template formatter,
 * currency helper and date helper are all built for Locale.US. The vehicle repository returns
 * empty lists, null or no-op completions, and the translations find nothing. The only inputs a
 * test varies are the Order and hasHistory.
 */
package com.zenberel.delivery.ui.orders.list.order

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.Locale
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.order.local.Order
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleType
import ru.mibetec.model.vehicle.local.VehicleTag
import templates.ApiTemplateFormatter

/** A server order becomes one row of the orders lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderViewItemTest {

    private val strings = AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations)
    private val currency = CurrencyFormatUtils(Locale.US)
    private val dates = DateFormatter2(Locale.US)

    /**
     * The path is resolved against the test's working directory, and reading fails with an
     * exception if the file is not there. Only the first object of the "orders" array is used.
     */
    private fun stubOrder(): JSONObject =
        JSONObject(File("stubs/stubserver/stub-data.json").readText()).getJSONArray("orders").getJSONObject(0)

    /**
     * Every other argument of create is fixed here. primaryTextColor 0 is passed through
     * unchanged.
     */
    private fun row(order: Order, hasHistory: Boolean) = OrderViewItem.create(
        order = order,
        country = Country.RU,
        apiTemplateFormatter = ApiTemplateFormatter(currency, dates),
        currencyFormatUtils = currency,
        dateFormatter = dates,
        vehicleProvider = NoVehicles,
        strings = strings,
        hasHistory = hasHistory,
        primaryTextColor = 0
    )

    @Test
    fun activeOrderRowShowsItsPointsInOrderAndItsChange() {
        val item = row(Order(stubOrder(), DateTime.now()), hasHistory = true)
        assertEquals("1001", item.orderId)
        // The cast expects every address item to be Regular; any other kind fails the test with
        // ClassCastException. The indexes are strings counted from 1 in the order's point order.
        assertEquals(listOf("1", "2"), item.addresses.map { (it as OrderViewItem.AddressItem.Regular).index })
        // The row's flag carries the hasHistory argument given to create.
        assertTrue(item.hasHistory)
        // An unknown vehicle type shows no transport icon.
        assertEquals(VehicleTag.UNKNOWN, item.vehicleTag)
        // Rows built this way start with selection mode off.
        assertFalse(item.isSelectionModeEnabled)
    }

    /**
     * getTransportTypes and getVehicleTypeTree return empty lists and getSelectedTransportType
     * returns null, so create finds no vehicle data. getVehicleTypeListResource throws, so the
     * test fails if create calls it.
     */
    private object NoVehicles : VehicleRepository {
        override fun saveVehicle(
            id: String?, name: String?, volume: String?, tonnage: String?, plate: String,
            region: String?, color: String?, typeId: String?, bitmap: Bitmap?
        ): Completable = Completable.complete()
        override fun deleteVehicle(id: String): Completable = Completable.complete()
        override fun getVehicleTypeListResource(): NetworkResource<List<VehicleType>> = throw UnsupportedOperationException()
        /**
         * Single.never() never emits, so code waiting on a certificate download would hang rather
         * than fail.
         */
        override fun downloadRegistrationCertificate(id: String): Single<Bitmap> = Single.never()
        override fun getTransportTypes(): List<CourierTransportType> = emptyList()
        override fun getSelectedTransportType(): CourierTransportType? = null
        override fun getVehicleTypeTree(): List<VehicleType> = emptyList()
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
