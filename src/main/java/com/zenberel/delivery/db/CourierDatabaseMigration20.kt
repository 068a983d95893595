package com.zenberel.delivery.db

import w1.AuthorizationFlowView

/**
 * Replace table AvailableItemRecord with OrderListItemRecord
 */
object CourierDatabaseMigration20 : (AuthorizationFlowView) -> Unit {
    override fun invoke(migration: AuthorizationFlowView) {
        // Rows from AvailableItemRecord are dropped and never moved into the new table.
        migration.execute("DROP TABLE AvailableItemRecord")
        // With the key on (id, itemType), the same id can appear once for each itemType.
        migration.execute("CREATE TABLE IF NOT EXISTS `OrderListItemRecord` (`id` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `listType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `itemType`))")
    }
}
