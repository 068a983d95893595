/*
 * Holds a named geographic key point, builds it from a timeslot API DTO, and also exposes its id
 * as a GeoKeyPointId.
 */
package com.zenberel.delivery.model.timeslots.local

import java.io.Serializable
import timeslotsapi.GeoKeyPointDto
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.model.shared.GeoKeyPointId

data class GeoKeyPoint(
    val id: Long,
    val name: String,
    val point: GeoPoint
) : Serializable {

    val keyPointId: GeoKeyPointId
        get() = GeoKeyPointId(id)

    companion object {
        fun fromDto(dto: GeoKeyPointDto): GeoKeyPoint? {
            val lat = dto.lat
            val lng = dto.lon
            val point = if (lat != null && lng != null) GeoPoint(lat, lng) else null
            val id = dto.id
            val name = dto.name
            // If the id, name, latitude or longitude is missing, null is returned instead of a
            // partial point.
            if (id == null || name == null || point == null) return null
            return GeoKeyPoint(
                id = id,
                name = name,
                point = point
            )
        }
    }
}
