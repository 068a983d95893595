package ru.mibetec.model.courieractivity.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The stored courier activity config: at most one row.
 */
@Dao
interface CourierActivityConfigDao {

    @Query("DELETE FROM CourierActivityConfig")
    fun clear()

    @Insert
    fun insert(config: CourierActivityConfig)

    /** Null until a config has been saved. */
    @Query("SELECT * FROM CourierActivityConfig")
    fun get(): CourierActivityConfig?
}
