package app.payment.dto

import com.google.gson.annotations.SerializedName

/**
 * One way to top up the balance: the payment form to open and the addresses it returns to.
 */
class TopUpBalanceItem(
    @SerializedName("type") val type: String? = null,
    @SerializedName("payment_form_url") val paymentFormUrl: String? = null,
    @SerializedName("callback_url") val callbackUrl: String? = null,
    @SerializedName("success_url") val successUrl: String? = null,
    @SerializedName("fail_url") val failUrl: String? = null
)
