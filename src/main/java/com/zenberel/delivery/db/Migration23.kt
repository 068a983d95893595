/*
 * Empties OrderBatch and AvailableOrderBatchListInfo again, without touching either table's
 * schema.
 */
package com.zenberel.delivery.db

val Migration23 = migration(23) {
    execSQL("DELETE FROM OrderBatch")
    execSQL("DELETE FROM AvailableOrderBatchListInfo")
}
