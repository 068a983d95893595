/*
 * Creates the WaitingPageContent table with one row per pageType, its primary key, and nullable
 * TEXT for the rest. IF NOT EXISTS leaves an existing table untouched.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration37 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `WaitingPageContent` " +
                "(" +
                    "`pageType` TEXT NOT NULL, " +
                    "`imageUrl` TEXT, " +
                    "`text` TEXT, " +
                    "`buttonText` TEXT, " +
                    "`buttonLink` TEXT, " +
                    "PRIMARY KEY(`pageType`)" +
                ")"
        )
    }
}
