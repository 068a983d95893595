/*
 * Caches the courier activity config in Room and refreshes it from the API through
 * RoomNetworkResource. The remote response is stored by saveResponse, and reads go through
 * getCachedData.
 */
package ru.mibetec.model.courieractivity.local

import time.Clock
import courierapi.CourierActivityApi
import courierapi.CourierActivityConfigResponse
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import io.reactivex.Single

class CourierActivityConfigNetworkResource(
    private val api: CourierActivityApi,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<CourierActivityConfigResponse, CourierActivityConfig>(clock, database, "single") {

    private val dao: CourierActivityConfigDao = database.getDao(CourierActivityConfigDao::class.java)
    /**
     * Handed to the base class as the refresh period of 15 minutes.
     */
    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun fetchRemote(): Single<CourierActivityConfigResponse> = api.queryCourierActivityConfig()

    /**
     * When the table is empty, this returns a config built from the defaults, so callers never get
     * null.
     */
    override fun getCachedData(): CourierActivityConfig =
        dao.get() ?: CourierActivityConfig()

    override fun saveResponse(response: CourierActivityConfigResponse) {
        // Clearing and inserting in one transaction keeps at most one row. Readers also never see
        // an empty table partway through a refresh.
        database.runInTransaction {
            dao.clear()
            dao.insert(CourierActivityConfig(response.config))
        }
    }
}
