/*
 * Room interface over one table: findRecord gives the record stored for an owner class name and
 * owner id, or null when there is none, and save writes a record, replacing any row it conflicts
 * with.
 */
package networkresource

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord

/**
 * Stores the last fetch time of each RoomNetworkResource (table "RoomNetworkResource").
 */
@Dao
interface NetworkResourceStateDao {

    @Query("SELECT * FROM RoomNetworkResource WHERE ownerClassName = :ownerClassName AND ownerId = :ownerId")
    fun findRecord(ownerClassName: String, ownerId: String): RoomNetworkResourceDataRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(record: RoomNetworkResourceDataRecord)
}
