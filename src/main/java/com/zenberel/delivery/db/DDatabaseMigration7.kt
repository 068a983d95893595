/*
 * Schema upgrade step adding a NOT NULL flag column to AppServerConfig; existing rows get 0.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal val DDatabaseMigration7: SupportSQLiteDatabase.() -> Unit = {
    execSQL("ALTER TABLE `AppServerConfig` ADD COLUMN `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL DEFAULT 0")
}
