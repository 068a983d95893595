/*
 * Defines the Room database that holds the Attribution table, with source enums stored through
 * AttributionSourceConverter. Wrapper exposes the database as a RoomDaoProvider, which the
 * provider uses to look up AttributionDao by class. The database is at version 2, and the one
 * migration from 1 to 2 rebuilds the table to add the nullable promo column. Queries are allowed
 * on the main thread.
 */
package ru.mibetec.model.attribution.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.mibetec.base.model.database.RoomDaoProvider
import ru.mibetec.base.model.database.createMigration
import ru.mibetec.base.model.database.recreateTableAddColumns

@Database(entities = [Attribution::class], version = 2, exportSchema = true)
@TypeConverters(
    AttributionSourceConverter::class
)
abstract class AttributionDatabase : RoomDatabase() {
    abstract fun attributionDao(): AttributionDao

    /**
     * Created with the database, so every instance carries one wrapper bound to itself.
     */
    val wrapper = Wrapper()

    inner class Wrapper : RoomDaoProvider(this@AttributionDatabase)

    companion object {
        fun create(
            context: Context,
            databaseName: String
        ): AttributionDatabase {
            return Room.databaseBuilder(
                context, AttributionDatabase::class.java,
                databaseName
            ).addMigrations(
                *migrations.toTypedArray()
            )
                // The registration screens read the stored promo code on the main thread.
                .allowMainThreadQueries()
                .build()
        }

        private val migrations = listOf(
            createMigration(1, 2) {
                // The CREATE statement must match the entity's columns, nullability and primary
                // key, because Room checks the migrated schema against the entity and fails to
                // open the database on a mismatch. "promo" is paired with null for the added
                // column.
                it.recreateTableAddColumns(
                    "Attribution",
                    "CREATE TABLE IF NOT EXISTS `Attribution` " +
                            "(`attributionSource` TEXT NOT NULL, " +
                            "`mediaSource` TEXT NOT NULL, " +
                            "`campaign` TEXT, " +
                            "`installTime` INTEGER NOT NULL, " +
                            "`promo` TEXT, PRIMARY KEY(`attributionSource`))",
                    "promo" to null
                )
            }
        )
    }
}
