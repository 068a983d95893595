package com.zenberel.delivery.db

import w1.j_2

/**
 * Чистит [OrderVersionHistoryRecord] таблицу
 */
object ClearOrderVersionHistoryRecordTableMigration : Function1<j_2, Unit> {
    /**
     * The statement has no WHERE clause, so every row is removed and the table itself stays.
     */
    override fun invoke(migration: j_2) {
        migration.n("DELETE FROM OrderVersionHistoryRecord")
    }
}
