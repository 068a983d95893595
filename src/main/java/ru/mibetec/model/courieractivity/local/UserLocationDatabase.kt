/*
 * Room database for the user_locations table only, with its version taken from
 * DatabaseConfig.VERSION.
 */
package ru.mibetec.model.courieractivity.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [UserLocation::class], exportSchema = false, version = DatabaseConfig.VERSION)
abstract class UserLocationDatabase : RoomDatabase() {
    abstract val userLocationDao: UserLocationDao
}
