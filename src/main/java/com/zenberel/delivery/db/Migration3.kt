/*
 * Drops the Attribution table and all of its rows.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object Migration3 : (SupportSQLiteDatabase) -> Unit {
  override fun invoke(migration: SupportSQLiteDatabase) {
    // There is no IF EXISTS, so this throws if Attribution is missing.
    migration.execSQL("DROP TABLE `Attribution`")
  }
}
