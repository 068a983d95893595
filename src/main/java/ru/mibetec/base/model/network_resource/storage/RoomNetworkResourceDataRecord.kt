package ru.mibetec.base.model.network_resource.storage

import androidx.room.Entity
import org.joda.time.DateTime

/**
 * When a RoomNetworkResource (class [ownerClassName], id [ownerId]) last fetched its data successfully.
 */
@Entity(tableName = "RoomNetworkResource", primaryKeys = ["ownerClassName", "ownerId"])
data class RoomNetworkResourceDataRecord(
    val ownerClassName: String,
    val ownerId: String,
    val lastSuccessfulUpdate: DateTime?
)
