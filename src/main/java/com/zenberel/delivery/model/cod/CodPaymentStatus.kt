package com.zenberel.delivery.model.cod

import ru.mibetec.base.utils.StringValue

/** The end state of a cash-on-delivery payment by card or link. */
sealed class CodPaymentStatus {
    object Success : CodPaymentStatus()

    /** The payment failed or expired; the message tells the courier why. */
    class Failure(val message: StringValue) : CodPaymentStatus()
}
