/*
 * Creates two new tables, CheckInPhoto and CheckInSignature, with the same check-in columns except
 * for their final BLOB column.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object CourierDatabaseMigration17 : (SupportSQLiteDatabase) -> Unit {

    /**
     * Each table is keyed by the pair (orderId, pointId), so it holds at most one row per order
     * and point. IF NOT EXISTS leaves an already existing table untouched, whatever its columns.
     */
    val NEW_TABLE_CODE_CHECKIN_PHOTO =  "CREATE TABLE IF NOT EXISTS `CheckInPhoto` " +
            "(`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, " +
            "`checkInDateTime` TEXT NOT NULL, `latitude` REAL, " +
            "`longitude` REAL, `recipientPosition` TEXT, " +
            "`recipientFullName` TEXT, `paidWaitMinutes` INTEGER, " +
            "`photo` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))"

    val NEW_TABLE_CODE_CHECKIN_SIGNATURE =  "CREATE TABLE IF NOT EXISTS `CheckInSignature` " +
            "(`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, " +
            "`checkInDateTime` TEXT NOT NULL, `latitude` REAL, " +
            "`longitude` REAL, `recipientPosition` TEXT, " +
            "`recipientFullName` TEXT, `paidWaitMinutes` INTEGER, " +
            "`signature` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))"

    /**
     * Each execSQL runs one statement, and the two tables are independent, so their order does not
     * matter.
     */
    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL(NEW_TABLE_CODE_CHECKIN_PHOTO)
        database.execSQL(NEW_TABLE_CODE_CHECKIN_SIGNATURE)
    }
}
