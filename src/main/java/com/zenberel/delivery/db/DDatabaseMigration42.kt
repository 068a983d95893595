package com.zenberel.delivery.db

import sqlite.SqlDatabase

/**
 * apiCode is the primary key, so duplicate codes are rejected.
 */
internal val DDatabaseMigration42: SqlDatabase.() -> Unit = {
    execSql("CREATE TABLE IF NOT EXISTS `ServerLocale` (`apiCode` TEXT NOT NULL, PRIMARY KEY(`apiCode`))")
}
