/*
 * Wires the region provider together. It builds both region API clients and constructs a
 * RegionProvider from the config, courier, database, text and clock dependencies. It then exposes
 * that same instance as ContractRepository and TimeZoneProvider. The provider must be created
 * before it is bound, because both bindings only return the contract they are given.
 */
package ru.mibetec.model.region

import time.Clock
import api.ApiBuilder
import timezone.TimeZoneProvider
import app.locale.resources.TextSource
import regionapi.RegionApi
import contract.ContractRepository
import ru.mibetec.base.model.database.DatabaseProvider
import regionapi.RegionsApi
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

/**
 * A module to provide region related models
 */
class RegionModule {

    /**
     * Each call creates a new RegionProvider, which becomes the instance returned by
     * RegionProvider.requireInstance and blocks until the region list has data.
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
                name = "RegionApi"
            )

        // RegionsApi loads the region list; RegionApi changes the courier's region.
        return RegionProvider(
            appConfigProvider,
            courierProvider,
            regionApi,
            apiBuilder.create(RegionsApi::class.java, ApiType.NEW_2_x, name = "RegionsApi"),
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
