/*
 * Schema upgrade step that removes the OrderViewEntity table together with all its rows.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal val DDatabaseMigration8: SupportSQLiteDatabase.() -> Unit = {
    execSQL("DROP TABLE `OrderViewEntity`")
}
