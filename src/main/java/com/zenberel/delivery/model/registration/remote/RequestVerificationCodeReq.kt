package com.zenberel.delivery.model.registration.remote

import com.google.gson.annotations.SerializedName

/** Body of "request-verification-code": the phone, the device and, when known, its push token. */
data class RequestVerificationCodeReq(
    @SerializedName("phone") val phone: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("is_sms") val isSMS: Boolean,
    @SerializedName("push_token_type") val pushTokenType: String? = null,
    @SerializedName("push_token") val pushToken: String? = null
)
