/*
 * Adds nullable weight and buyoutAmount columns to OrderBatch by rebuilding the table from a full
 * create statement.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns
import androidx.sqlite.db.SupportSQLiteDatabase

object CourierDatabaseMigration21 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The statement lists every OrderBatch column, with the two new ones last; both are
        // nullable, so each is paired with null.
        migration.recreateTableAddColumns(
            tableName = "OrderBatch",
            newCreateCommand = """CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, PRIMARY KEY(`id`))""",
            "weight" to null,
            "buyoutAmount" to null,
        )
    }
}
