/*
 * Contract for phone-based registration: request a verification code, confirm the phone with that
 * code, or submit collected form values, all returned as RxJava Single or Completable results.
 */
package com.zenberel.delivery.model.registration

import verification.PhoneCode
import io.reactivex.Completable
import io.reactivex.Single
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult

interface RegistrationApi {
    fun getAuthToken(): String

    fun requestVerificationCode(
        phone: String,
        sms: Boolean = false
    ): Single<RequestVerificationCodeResult>

    fun submit(
        builder: ParamsBuilder
    ): Completable

    fun verifyPhoneNumber(
        phone: String,
        code: PhoneCode.Valid
    ): Single<PhoneVerificationResult>
}
