/*
 * Creates the BonusStateRecord table, whose only column is also its primary key, so each JSON text
 * is stored once.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object CourierDatabaseMigration32 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `BonusStateRecord` (`json` TEXT NOT NULL, PRIMARY KEY(`json`))"
        )
    }
}
