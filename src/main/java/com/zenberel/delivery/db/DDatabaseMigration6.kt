/*
 * Schema upgrade step adding a NOT NULL integer column to AppServerConfig; existing rows get 60.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal val DDatabaseMigration6: SupportSQLiteDatabase.() -> Unit = {
    execSQL("ALTER TABLE `AppServerConfig` ADD COLUMN `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL DEFAULT 60")
}
