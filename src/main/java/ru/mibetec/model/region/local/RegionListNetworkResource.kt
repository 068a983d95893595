/*
 * Keeps the region list in Room, refreshed from RegionsApi through the RoomNetworkResource base,
 * with a bundled JSON text resource as the fallback when the table is empty. fetchRemote supplies
 * DTOs, saveResponse replaces the table contents, and getCachedData reads them back.
 * getUpdatePeriod hands the base a one-hour period.
 */
package ru.mibetec.model.region.local

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import regionapi.RegionDto
import regionapi.RegionsApi
import time.Clock
import app.locale.resources.TextSource
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.region.RegionResources

class RegionListNetworkResource(
    private val api: RegionsApi,
    private val database: DaoProvider,
    private val resources: TextSource,
    clock: Clock
) : RoomNetworkResource<List<RegionDto>, List<Region>>(clock, database, resourceId = "single") {
    private val regionDao =
        database.getDao(RegionDao::class.java)

    override fun fetchRemote(): Single<List<RegionDto>> {
        return api.queryRegions().map { it.regions }
    }

    override fun saveResponse(response: List<RegionDto>) {
        // Clearing before inserting means regions absent from the new response are removed rather
        // than kept. Both steps run inside database.runInTransaction.
        database.runInTransaction {
            regionDao.clear()
            regionDao.saveRegions(response.map { Region(it) })
        }
    }

    override fun getUpdatePeriod(): Period {
        return Period.hours(1)
    }

    override fun getCachedData(): List<Region> {

        // An empty table, e.g. before any successful fetch, yields the bundled list instead. That
        // list is only returned and is not written to the database here.
        return regionDao.getRegions().ifEmpty {
            return@ifEmpty cachedRegions
        }
    }

    /**
     * Parsed once with Gson, on first use, from the text at RegionResources.rawResId. Each entry
     * goes through Region(dto), so a bundled entry missing a required field throws.
     */
    private val cachedRegions by lazy {
        resources.loadText(RegionResources.rawResId)
            .let {
                GsonBuilder().create().fromJson<List<RegionDto>>(
                    it,
                    object : TypeToken<List<RegionDto>>() {}.type
                ).map {
                    Region(
                        dto = it
                    )
                }
            }
    }
}
