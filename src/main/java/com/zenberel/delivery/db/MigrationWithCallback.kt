package com.zenberel.delivery.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Lets a plain (SupportSQLiteDatabase) -> Unit function, such as the objects in this package, serve as the step from
 * startVersion to endVersion.
 */
class MigrationWithCallback(
    startVersion: Int,
    endVersion: Int,
    private val callback: (SupportSQLiteDatabase) -> Unit,
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        callback(db)
    }
}

/**
 * The step that takes the database from version - 1 to [version].
 */
fun migration(version: Int, block: SupportSQLiteDatabase.() -> Unit): Migration =
    MigrationWithCallback(version - 1, version, block)
