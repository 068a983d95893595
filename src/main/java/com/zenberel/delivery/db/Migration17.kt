/*
 * Clears all rows from OrderBatch and AvailableOrderBatchListInfo, leaving their schemas
 * unchanged.
 */
package com.zenberel.delivery.db

val Migration17 = migration(17) {
    execSQL("DELETE FROM OrderBatch")
    execSQL("DELETE FROM AvailableOrderBatchListInfo")
}
