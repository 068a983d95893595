/*
 * Unchecked exception that carries a FailDeliveryError in its error property.
 */
package ru.mibetec.model.fail_delivery.local

import errors.FailDeliveryError

class FailDeliveryException(val error: FailDeliveryError) : RuntimeException()
