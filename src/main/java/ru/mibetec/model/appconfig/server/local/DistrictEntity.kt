package ru.mibetec.model.appconfig.server.local

import androidx.room.Entity
import androidx.room.ForeignKey
import districtapi.DistrictDto

/**
 * A district of the server config; a child row of one AppServerConfig ([parentId]).
 */
@Entity(
    tableName = "District",
    primaryKeys = ["id"],
    foreignKeys = [ForeignKey(entity = AppServerConfig::class, parentColumns = ["id"], childColumns = ["parentId"], onDelete = ForeignKey.CASCADE)]
)
data class DistrictEntity(
    val id: Long,
    val parentId: Long,
    val name: String
) {
    constructor(parentId: Long, dto: DistrictDto) : this(dto.id, parentId, dto.name)
}
