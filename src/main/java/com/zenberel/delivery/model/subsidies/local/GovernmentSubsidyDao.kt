/*
 * Room queries that read, insert into and wipe the GovernmentSubsidy table.
 */
package com.zenberel.delivery.model.subsidies.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * DAO for government subsidies
 */
@Dao
interface GovernmentSubsidyDao {

    @Query("SELECT * FROM GovernmentSubsidy")
    fun getAll(): List<GovernmentSubsidy>

    /**
     * Only inserts, despite its name; call clear first, since duplicate ids abort under Room's
     * default conflict strategy.
     */
    @Insert
    fun replaceAll(subsidies: List<GovernmentSubsidy>)

    @Query("DELETE FROM GovernmentSubsidy")
    fun clear()
}
