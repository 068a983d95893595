/*
 * Wraps an unmapped arrival failure, keeping the original as cause.
 */
package com.zenberel.delivery.model.contract.manualassign.local.exceptions

class SetArrivedAtStartPointException(
    cause: Throwable
) : RuntimeException(cause)
