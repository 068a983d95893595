/*
 * Loads timeslot geo key points from TimeslotApi and caches them in memory through
 * InMemoryNetworkResource, refreshing on a 15-minute period. Only points within the given region's
 * radius are kept. The constructor is private, so Factory is the way to build one: it holds the
 * API and clock, and callers supply just a region.
 */
package com.zenberel.delivery.model.timeslots.local

import com.zenberel.utils.isPointWithinRadius
import time.Clock
import timeslotsapi.GeoKeyPointDto
import timeslotsapi.GeoKeyPointsResponse
import timeslotsapi.TimeslotApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.model.region.local.Region

class GeoKeyPointResource private constructor(
    private val api: TimeslotApi,
    private val region: Region,
    clock: Clock
) : InMemoryNetworkResource<List<GeoKeyPoint>>(clock) {

    class Factory(
        private val api: TimeslotApi,
        private val clock: Clock
    ) {
        fun create(region: Region): GeoKeyPointResource {
            return GeoKeyPointResource(api, region, clock)
        }
    }

    override fun fetchData(): Single<List<GeoKeyPoint>> =
        api.loadTimeslotGeoKeyPoints()
            .map(::toListOfPoints)

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    private fun toListOfPoints(response: GeoKeyPointsResponse): List<GeoKeyPoint> {
        // A response with no points list gives an empty list; fromDto drops incomplete DTOs before
        // the region radius filter runs.
        val pointsDto: List<GeoKeyPointDto> = response.points ?: return emptyList()
        return pointsDto
            .mapNotNull(GeoKeyPoint.Companion::fromDto)
            .filter { region.isPointWithinRadius(it.point) }
    }
}
