/*
 * Adds three nullable INTEGER columns, named for taxi-mode activity rating changes, to OrderBatch
 * by rebuilding the table.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns
import androidx.sqlite.db.SupportSQLiteDatabase

object CourierDatabaseMigration24 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The statement repeats CourierDatabaseMigration21's OrderBatch columns in the same order,
        // including weight and buyoutAmount, and appends the three new ones. Each new column is
        // paired with null, matching its nullable declaration.
        migration.recreateTableAddColumns(
            tableName = "OrderBatch",
            newCreateCommand = """CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, PRIMARY KEY(`id`))""",
            "taxiModeActivityRatingChangeOrderAccept" to null,
            "taxiModeActivityRatingChangeOrderReject" to null,
            "taxiModeActivityRatingChangeOrderWithdraw" to null,
        )
    }
}
