package ru.mibetec.model.region

import time.Clock
import api.ApiBuilder
import timezone.TimeZoneProvider
import app.locale.resources.TextSource
import np.RegionApi
import contract.ContractRepository
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

/**
 * A module to provide region related models
 */
class RegionModule {

    /**
     * Building the provider blocks until the region list has data and sets the instance returned
     * by requireInstance.
     */
    fun provideRegionProvider(
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigSource,
        apiBuilder: ApiBuilder,
        database: DatabaseProvider,
        rawResourceReader: TextSource,
        clock: Clock
    ): RegionProviderContract {
        val regionApi =
            apiBuilder.create(
                RegionApi::class.java,
                ApiType.NEW_2_x,
                apiName = "RegionApi"
            )

        // The same RegionApi serves both the region list resource and region changes.
        return RegionProvider(
            appConfigProvider,
            courierProvider,
            regionApi,
            database,
            rawResourceReader,
            clock
        )
    }

    /* -------------- Load Contract ----------------*/

    fun bindTracker(contract: RegionProviderContract): ContractRepository = contract

    /* -------------- Time Zone ----------------*/

    fun bindRegionSource(regionProvider: RegionProviderContract): TimeZoneProvider = regionProvider
}
