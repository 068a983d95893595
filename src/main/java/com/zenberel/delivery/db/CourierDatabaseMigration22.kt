/*
 * Empties OrderRecord and OrderVersionHistoryRecord; both tables and their schemas stay, and only
 * their rows are deleted.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object CourierDatabaseMigration22 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DELETE FROM `OrderRecord`")
        migration.execSQL("DELETE FROM `OrderVersionHistoryRecord`")
    }
}
