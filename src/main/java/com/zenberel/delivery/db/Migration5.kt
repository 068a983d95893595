package com.zenberel.delivery.db

import w1.j_2

internal object Migration5 : (j_2) -> Unit {
    override fun invoke(migration: j_2) {
        // Adds FinishingCardPayment keyed by codPaymentId, and IF NOT EXISTS leaves an existing
        // table alone.
        migration.n(
            "CREATE TABLE IF NOT EXISTS `FinishingCardPayment` (`codPaymentId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`codPaymentId`))"
        )
    }
}
