package com.zenberel.delivery.model.contract.manualassign.local

/**
 * An order the courier may take into the contract's route by hand, with its points.
 */
data class ManualAssignOrder(
    val id: Long,
    val matter: String,
    val points: List<Point>,
) {
    data class Point(
        val address: String,
        val clientOrderId: String?,
    )
}
