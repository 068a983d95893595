/*
 * Adds the CheckInSimple table, keyed by the orderId and pointId pair, in one SQL statement.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierMigration26 : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(migration: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a rerun a no-op instead of an error.
        migration.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `CheckInSimple` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `paidWaitMinutes` INTEGER, PRIMARY KEY(`orderId`, `pointId`))
            """.trimIndent(),
        )
    }
}
