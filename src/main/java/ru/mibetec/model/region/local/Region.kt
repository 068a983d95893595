/*
 * Room entity for the regions table, built either field by field or from a RegionDto. It also
 * carries two derived values: a Joda time zone and a string slug chosen by id.
 */
package ru.mibetec.model.region.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTimeZone
import regionapi.RegionDto

@Entity(tableName = "regions")
data class Region(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val id: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "lat")
    val lat: Double,
    @ColumnInfo(name = "lon")
    val lon: Double,
    @ColumnInfo(name = "timezone_offset_seconds")
    val timezoneOffsetSeconds: Int,
    @ColumnInfo(name = "timezone_name")
    val timezoneName: String?
) {
    /**
     * Unwraps every DTO field except timezoneName with !!, so a DTO missing its id, name,
     * coordinates or offset throws NullPointerException here. A null timezoneName is kept as is.
     */
    constructor(dto: RegionDto) : this(
        dto.id!!,
        dto.name!!,
        dto.lat!!,
        dto.lon!!,
        dto.timezoneOffsetSeconds!!,
        dto.timezoneName
    )
    /**
     * Computed once, on first access. A null or unknown timezoneName makes !! or forID throw, and
     * the catch then builds a fixed zone from the offset, e.g. 10800 seconds gives a +03:00 zone.
     */
    val dateTimeZone by lazy {
        try {
            DateTimeZone.forID(timezoneName!!)
        } catch (ex: Throwable) {
            // fall back to offset
            DateTimeZone.forOffsetMillis(timezoneOffsetSeconds * 1000)
        }
    }

    /**
     * Computed at construction from id alone. Ids outside 1..17 get the same slug as id 1.
     */
    val slug: String = when (id) {
        1 -> "moscow"
        2 -> "krasnodar"
        3 -> "spb"
        4 -> "ekaterinburg"
        5 -> "novosibirsk"
        6 -> "kazan"
        7 -> "n_novgorod"
        8 -> "chelyabinsk"
        9 -> "omsk"
        10 -> "rostov"
        11 -> "ufa"
        12 -> "samara"
        13 -> "perm"
        14 -> "volgograd"
        15 -> "saratov"
        16 -> "voronezh"
        17 -> "krasnoyarsk"
        else -> "moscow"
    }
}
