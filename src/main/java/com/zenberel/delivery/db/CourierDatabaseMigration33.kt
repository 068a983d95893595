/*
 * Creates the Announcement table, keyed by integer id, leaving any existing table untouched.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object CourierDatabaseMigration33 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // SQLite lacks a boolean type, so isRead and isMarked are INTEGER columns.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `checkboxText` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isMarked` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
