package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Resets the stored balances of all couriers to an empty list.
 */
internal object Migration13 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        // There is no WHERE clause, so every courier row is overwritten. '[]' keeps the NOT NULL
        // column filled.
        db.execSQL("UPDATE couriers SET balances = '[]'")
    }
}
