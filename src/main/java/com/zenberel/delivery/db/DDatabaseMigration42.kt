/*
 * Adds an empty ServerLocale table whose text apiCode column is the primary key.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal val DDatabaseMigration42: SupportSQLiteDatabase.() -> Unit = {
    execSQL("CREATE TABLE IF NOT EXISTS `ServerLocale` (`apiCode` TEXT NOT NULL, PRIMARY KEY(`apiCode`))")
}
