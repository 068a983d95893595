/*
 * Describes what tapping a point row opens: an order by its id, or a deadline and address pair.
 */
package com.zenberel.delivery.ui.contract.details

sealed class ContractDetailsTarget {
    class PointIdTarget(val id: String) : ContractDetailsTarget()

    class DateAddressTarget(
        val dateTimeString: String,
        val address: String
    ) : ContractDetailsTarget()
}
