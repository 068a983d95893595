package com.zenberel.delivery.db

import w1.AuthorizationFlowView

/**
 * Recreate table PaidWaitingInterruption
 */
object CourierDatabaseMigration19 : (AuthorizationFlowView) -> Unit {
    override fun invoke(migration: AuthorizationFlowView) {
        // Without IF EXISTS, this step expects the table to be present. Its rows are dropped, not
        // copied.
        migration.execute("DROP TABLE PaidWaitingInterruption")
        // The composite key allows at most one row per orderId and addressId pair.
        migration.execute(
            "CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `addressId`))"
        )
    }
}
