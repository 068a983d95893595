package ru.mibetec.model.appconfig.server.local

import androidx.room.Entity
import androidx.room.ForeignKey
import serverconfig.ConfigDto

/**
 * A feature switch of the server config; a child row of one AppServerConfig ([parentId]).
 */
@Entity(
    tableName = "AppConfigServerItem",
    primaryKeys = ["code"],
    foreignKeys = [ForeignKey(entity = AppServerConfig::class, parentColumns = ["id"], childColumns = ["parentId"], onDelete = ForeignKey.CASCADE)]
)
data class AppConfigServerItem(
    val code: String,
    val parentId: Long,
    val isEnabled: Boolean
) {
    constructor(parentId: Long, dto: ConfigDto.FeatureDto) : this(dto.code, parentId, dto.isEnabled ?: false)
}
