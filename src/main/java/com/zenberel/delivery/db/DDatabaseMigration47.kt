/*
 * Removes the Announcement table and all its rows, if it exists.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal val DDatabaseMigration47: SupportSQLiteDatabase.() -> Unit = {
    execSQL("DROP TABLE IF EXISTS Announcement")
}
