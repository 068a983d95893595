/*
 * Deletes every row of OrderBatch and AvailableOrderBatchListInfo, keeping both schemas.
 */
package com.zenberel.delivery.db

val Migration16 = migration(16) {
    execSQL("DELETE FROM OrderBatch")
    execSQL("DELETE FROM AvailableOrderBatchListInfo")
}
