/*
 * Room access to the stored server config row and its district, instruction and feature rows. A
 * caller replaces a config by calling clear and then the inserts, and it should run them inside
 * one transaction.
 */
package ru.mibetec.model.appconfig.server.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AppServerConfigDao {

    /**
     * Reads the first config row together with its related rows, inside one transaction. Returns
     * null when the table is empty.
     */
    @Transaction
    @Query("SELECT * FROM AppServerConfig LIMIT 1")
    fun loadConfig(): AppServerConfigWithRelations?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfig(appServerConfig: AppServerConfig): Long

    /**
     * REPLACE overwrites any existing row whose key conflicts, so inserting the same child rows
     * twice does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDistricts(districts: List<DistrictEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInstructions(instructions: List<InstructionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeatures(features:List<AppConfigServerItem>)

    /**
     * Deletes every row of the config table. This DAO has no delete for the child tables.
     */
    @Query("DELETE FROM AppServerConfig")
    fun clear()

}
