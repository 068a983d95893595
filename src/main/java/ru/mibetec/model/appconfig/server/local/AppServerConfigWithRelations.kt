package ru.mibetec.model.appconfig.server.local

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The stored server config with its child rows, as AppServerConfigDao.loadConfig reads it.
 */
class AppServerConfigWithRelations(
    @Embedded val config: AppServerConfig?,
    @Relation(parentColumn = "id", entityColumn = "parentId") val districts: List<DistrictEntity>,
    @Relation(parentColumn = "id", entityColumn = "parentId") val instructions: List<InstructionEntity>,
    @Relation(parentColumn = "id", entityColumn = "parentId") val features: List<AppConfigServerItem>
)
