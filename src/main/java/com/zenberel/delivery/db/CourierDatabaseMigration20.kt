/*
 * Drops AvailableItemRecord with all its rows and creates a new, empty OrderListItemRecord table;
 * nothing is copied between them.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Replace table AvailableItemRecord with OrderListItemRecord
 */
object CourierDatabaseMigration20 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DROP TABLE AvailableItemRecord")
        // The key is (id, itemType), so one id may repeat under different item types.
        migration.execSQL("CREATE TABLE IF NOT EXISTS `OrderListItemRecord` (`id` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `listType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `itemType`))")
    }
}
