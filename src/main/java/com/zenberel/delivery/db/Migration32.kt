/*
 * Deletes every BalanceTransaction row while keeping the table itself; no WHERE clause limits it.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration32 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "DELETE from BalanceTransaction"
        )
    }
}
