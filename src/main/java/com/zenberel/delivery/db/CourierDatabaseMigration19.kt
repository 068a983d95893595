/*
 * Discards the PaidWaitingInterruption table and its rows, then creates it again, empty, with a
 * composite key.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Recreate table PaidWaitingInterruption
 */
object CourierDatabaseMigration19 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // Without IF EXISTS, this fails if the table is absent.
        migration.execSQL("DROP TABLE PaidWaitingInterruption")
        // The (orderId, addressId) key allows one row per pair.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `addressId`))"
        )
    }
}
