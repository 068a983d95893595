/*
 * Rebuilds BalanceTransaction through recreateTableAddColumns with associatedContractSummary
 * paired with null. The schema permits null there because that column is declared TEXT without NOT
 * NULL, unlike amount or description.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns

val Migration20 = migration(20) {
    recreateTableAddColumns(
        tableName = "BalanceTransaction",
        newCreateCommand = "CREATE TABLE IF NOT EXISTS `BalanceTransaction` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transactionId` INTEGER NOT NULL, `balanceType` TEXT, `orderId` INTEGER, `amount` TEXT NOT NULL, `isPoints` INTEGER NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `associatedContractSummary` TEXT)",
        "associatedContractSummary" to null
    )
}
