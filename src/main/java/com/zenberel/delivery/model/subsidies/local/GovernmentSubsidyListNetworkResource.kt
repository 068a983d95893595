/*
 * Fetches government subsidies from the API and caches them in Room through the
 * RoomNetworkResource base, which gets the clock, database and a key. fetchRemote yields DTOs,
 * saveResponse converts and stores them, and getCachedData reads the stored rows back.
 */
package com.zenberel.delivery.model.subsidies.local

import time.Clock
import subsidyapi.GovernmentSubsidyApi
import subsidyapi.GovernmentSubsidyDto
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

/**
 * Network resource which provides access to government subsidy list request
 */
class GovernmentSubsidyListNetworkResource(
    private val api: GovernmentSubsidyApi,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<List<GovernmentSubsidyDto>, List<GovernmentSubsidy>>(clock, database, "single") {

    private val subsidyStore: GovernmentSubsidyDao = database.getDao(GovernmentSubsidyDao::class.java)
    /**
     * Handed to the base class through getUpdatePeriod; built once per resource, not per call.
     */
    private val period = Period.minutes(15)

    override fun fetchRemote(): Single<List<GovernmentSubsidyDto>> {
        return api.queryGovernmentSubsidies().map { it.subsidies }
    }

    override fun getUpdatePeriod(): Period {
        return period
    }

    override fun getCachedData(): List<GovernmentSubsidy> {
        return subsidyStore.getAll()
    }

    override fun saveResponse(response: List<GovernmentSubsidyDto>) {
        // The table is emptied before inserting because the insert aborts on existing ids; both
        // steps sit in one runInTransaction block.
        database.runInTransaction {
            subsidyStore.clear()
            subsidyStore.replaceAll(response.map { GovernmentSubsidy(it) })
        }
    }
}
