package ru.mibetec.model.appconfig.client.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The stored client config entries (table `AppClientConfigEntry`, as the database creates it).
 */
@Dao
interface AppClientConfigDao {

    @Query("SELECT * FROM AppClientConfigEntry")
    fun getAll(): List<AppClientConfigEntry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entries: List<AppClientConfigEntry>)

    @Query("DELETE FROM AppClientConfigEntry")
    fun deleteAll()
}
