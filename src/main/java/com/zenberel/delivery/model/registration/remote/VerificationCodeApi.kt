package com.zenberel.delivery.model.registration.remote

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks the server to send a login code to the phone (by SMS or by push).
 */
interface VerificationCodeApi {

    @POST("request-verification-code")
    fun requestVerificationCode(@Body request: RequestVerificationCodeReq): Single<RequestVerificationCodeResp>
}
