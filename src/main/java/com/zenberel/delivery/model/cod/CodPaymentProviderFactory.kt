package com.zenberel.delivery.model.cod

import android.content.Context
import api.ApiBuilder
import codapi.CodPaymentApi
import com.zenberel.delivery.model.device.info.DeviceInfoProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import ru.mibetec.base.model.database.Database
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import time.Clock

/**
 * Factory to create [CodPaymentProvider].
 */
class CodPaymentProviderFactory {
    /**
     * Creates a service instance.
     */
    fun create(
        builder: ApiBuilder,
        clock: Clock,
        appConfigProviderContract: AppConfigSource,
        globalPushHandler: GlobalPushHandlerContract,
        deviceInfoProviderContract: DeviceInfoProviderContract,
        database: Database,
        context: Context,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider,
    ): CodPaymentProvider = CodPaymentProvider(
        appConfigProviderContract.getClientConfig(),
        clock,
        builder.getApi(CodPaymentApi::class, "CodPaymentApi"),
        globalPushHandler,
        deviceInfoProviderContract,
        database.getDao(CodPaymentDao::class.java),
        context,
        courierProvider,
        locationTrackingProvider,
    )
}
