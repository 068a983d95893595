package com.zenberel.delivery.db

import sqlite.SqlDatabase

/**
 * IF EXISTS makes this a no-op when the table is absent.
 */
internal val DDatabaseMigration47: SqlDatabase.() -> Unit = {
    execSql("DROP TABLE IF EXISTS Announcement")
}
