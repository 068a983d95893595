/*
 * Room queries over the Attribution table. insert uses REPLACE, so a second row for the same
 * source overwrites the first rather than failing.
 */
package ru.mibetec.model.attribution.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AttributionDao {
    @Query("SELECT * from Attribution")
    fun getAll(): List<Attribution>

    @Query("SELECT * from Attribution WHERE attributionSource = :attributionSource")
    fun findBySource(attributionSource: AttributionSource): Attribution?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(attribution: Attribution)
}
