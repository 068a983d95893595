package com.zenberel.delivery.db

import database.AuthorizationFlowView

internal object CourierMigration26 : (AuthorizationFlowView) -> Unit {

    override fun invoke(migration: AuthorizationFlowView) {
        // Keyed on orderId plus pointId, so each point of an order holds one check-in.
        migration.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `CheckInSimple` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `paidWaitMinutes` INTEGER, PRIMARY KEY(`orderId`, `pointId`))
            """.trimIndent(),
        )
    }
}
