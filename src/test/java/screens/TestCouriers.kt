package screens

import android.content.Context
import api.ApiBuilder
import com.zenberel.delivery.di.CourierDataFactory
import com.zenberel.delivery.di.CourierEntityFactory
import com.zenberel.delivery.di.CourierFullModelFactory
import courier.CourierDao
import courierapi.CourierApi
import requisites.CourierEntityDependency
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import stubserver.StubServer

/**
 * What the tests that build a screen's objects by hand (not through the started application) share: the API of the
 * stand-in server, read as the app reads it, and a courier provider with nothing stored on the device.
 */
object TestCouriers {

    /** The server's API signed in as its courier (or logged out), with the app's courier adapters. */
    fun api(server: StubServer, signedIn: Boolean = true): ApiBuilder = ApiBuilder(
        sessionProvider = SessionProvider().apply { if (signedIn) session = server.state().signIn() },
        gsonConfigurator = CourierDataFactory.create(CourierEntityFactory.create { NoRequisites },
            CourierFullModelFactory.create { NoRequisites }).get(),
        baseUrl = server.baseUrl()
    )

    /** The courier chain over [api], with [dao] as the device's store. */
    fun courierProvider(api: CourierApi, context: Context, dao: CourierDao = NoCourierDao): CourierProvider =
        CourierProvider(api, dao, TestDeviceId, GlobalErrorHandler(), {},
            context.getSharedPreferences("courier_test", Context.MODE_PRIVATE))

    object NoCourierDao : CourierDao {
        override fun getCourier(): List<Courier> = emptyList()
        override fun insert(courier: Courier) = Unit
        override fun save(courier: Courier) = Unit
        override fun deleteById(id: Int) = Unit
    }

    private object TestDeviceId : DeviceIdProviderContract {
        override val deviceId: String = "test-device"
    }

    private val NoRequisites = CourierEntityDependency { emptyList() }
}
