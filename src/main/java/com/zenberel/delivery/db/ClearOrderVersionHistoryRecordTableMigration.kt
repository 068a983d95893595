/*
 * Deletes every row of OrderVersionHistoryRecord, keeping the table and its schema, when run as a
 * migration callback.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Чистит [OrderVersionHistoryRecord] таблицу
 */
object ClearOrderVersionHistoryRecordTableMigration : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DELETE FROM OrderVersionHistoryRecord")
    }
}
