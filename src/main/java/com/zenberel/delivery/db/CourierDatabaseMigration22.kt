package com.zenberel.delivery.db

import w1.AuthorizationFlowView

object CourierDatabaseMigration22 : (AuthorizationFlowView) -> Unit {
    override fun invoke(migration: AuthorizationFlowView) {
        // This clears every row from both tables and leaves their schemas unchanged.
        migration.execute("DELETE FROM `OrderRecord`")
        migration.execute("DELETE FROM `OrderVersionHistoryRecord`")
    }
}
