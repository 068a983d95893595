package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Reset recommenders of all couriers to an empty list
 */
object CourierDatabaseMigration23 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // With no WHERE clause, every courier row gets the text '[]', which keeps the NOT NULL
        // recommenders column filled.
        migration.execSQL("UPDATE couriers SET recommenders = '[]'")
    }
}
