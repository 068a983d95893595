/*
 * Wraps an unmapped add-order failure, keeping the original as cause.
 */
package com.zenberel.delivery.model.contract.manualassign.local.exceptions

class AddOrderToContractException(
    cause: Throwable
) : RuntimeException(cause)
