package ru.mibetec.model.appconfig.server.local

import androidx.room.Entity
import androidx.room.ForeignKey
import serverconfig.ConfigDto

/**
 * A courier instruction of the server config (table "CourierInstruction"); a child row of one AppServerConfig.
 */
@Entity(
    tableName = "CourierInstruction",
    primaryKeys = ["code"],
    foreignKeys = [ForeignKey(entity = AppServerConfig::class, parentColumns = ["id"], childColumns = ["parentId"], onDelete = ForeignKey.CASCADE)]
)
data class InstructionEntity(
    val code: String,
    val parentId: Long,
    val contentHtml: String,
    val isImportant: Boolean
) {
    constructor(parentId: Long, dto: ConfigDto.InstructionDto) : this(dto.code, parentId, dto.contentHtml.orEmpty(), dto.isImportant ?: false)
}
