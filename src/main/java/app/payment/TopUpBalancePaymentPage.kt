/*
 * Payment page data for a balance top-up, which can be built from its DTO.
 */
package app.payment

import app.payment.dto.TopUpBalanceItem

data class TopUpBalancePaymentPage(
    private val type: String,
    val paymentFormUrl: String,
    val callbackUrl: String?,
    val successUrl: String?,
    val failUrl: String?
) {

    /**
     * Throws if type or paymentFormUrl is null in the DTO.
     */
    constructor(dto: TopUpBalanceItem) : this(
        dto.type!!,
        dto.paymentFormUrl!!,
        dto.callbackUrl,
        dto.successUrl,
        dto.failUrl
    )

}
