/*
 * Derives a key per payment type; PHONE_PE gives delayed_check_in_instruction_body_phone_pe, with
 * Locale.ROOT keeping the lowercasing locale-independent.
 */
package ru.mibetec.model.order.local

import java.util.Locale

fun CodPaymentType.delayedCheckInInstructionBody(): String {
    return "delayed_check_in_instruction_body_${name.lowercase(Locale.ROOT)}"
}
