/*
 * Unchecked exception that wraps a given cause and adds no fields.
 */
package com.zenberel.delivery.model.cod

class ChoosePaymentTypeException(cause: Throwable) : RuntimeException(cause)
