package com.zenberel.delivery.db

import w1.AuthorizationFlowView

/**
 * Reset recommenders of all couriers to an empty list
 */
object CourierDatabaseMigration23 : (AuthorizationFlowView) -> Unit {
    override fun invoke(migration: AuthorizationFlowView) {
        // With no WHERE clause, every courier row gets the text '[]', which keeps the NOT NULL
        // recommenders column filled.
        migration.execute("UPDATE couriers SET recommenders = '[]'")
    }
}
