/*
 * Adds seven tables in one step by running a fixed series of CREATE statements against the given
 * database; the statements do not depend on one another, and nothing is read back or returned.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates the archive, available items, order batch, order and network resource tables.
 */
internal object Migration12 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        // `IF NOT EXISTS` turns each statement into a no-op when a table of that name already
        // exists, even if its columns differ. The composite key lets one id occur once per type,
        // so id 7 stored under two different types is two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArchiveItemRecord` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `addedToArchive` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableItemRecord` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableItemListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, PRIMARY KEY(`id`))")
        // `order` is backquoted because ORDER is an SQL keyword; the key is the text `orderId`
        // alone, so each order id holds one row whatever its `orderType`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrderRecord` (`orderId` TEXT NOT NULL, `orderType` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomNetworkResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` TEXT, PRIMARY KEY(`ownerClassName`, `ownerId`))")
    }
}
