package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration4 : Function1<SupportSQLiteDatabase, Unit> {
    /**
     * SQLite rejects ADD COLUMN with NOT NULL unless a non-null DEFAULT is given, so each new
     * column gets 0. In these TEXT columns it is stored as the text '0' for existing rows.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        /**
         * ContractEntity
         */
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `base_guarantee_amount` TEXT NOT NULL DEFAULT 0")
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `estimated_per_minute_guarantee_amount` TEXT NOT NULL DEFAULT 0")
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `estimated_total_guarantee_amount` TEXT NOT NULL DEFAULT 0")
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `passed_per_minute_guarantee_amount` TEXT NOT NULL DEFAULT 0")

        /**
         * Translation
         */
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `Translation` (" +
                    "`code` TEXT NOT NULL, " +
                    "`value` TEXT NOT NULL, " +
                    "PRIMARY KEY(`code`)" +
                    ")"
        )
    }
}
