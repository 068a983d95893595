/*
 * Room access to the regions table: read all rows, insert a list that replaces rows with a
 * clashing _id, and delete every row.
 */
package ru.mibetec.model.region.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RegionDao {
    @Query("SELECT * FROM regions")
    fun getRegions(): List<Region>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRegions(regions: List<Region>)

    @Query("DELETE FROM regions")
    fun clear()
}
