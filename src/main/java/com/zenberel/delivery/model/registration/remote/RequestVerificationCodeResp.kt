package com.zenberel.delivery.model.registration.remote

import com.google.gson.annotations.SerializedName

/**
 * Answer of "request-verification-code": how the code goes to the courier (SMS, call or push),
 * the courier's segment and whether the code screen explains where the code comes from.
 */
data class RequestVerificationCodeResp(
    @SerializedName("confirmation_transport") val confirmationTransport: String? = null,
    @SerializedName("segment") val segment: Int? = null,
    @SerializedName("is_explanation_required") val isExplanationRequired: Boolean? = null
)
