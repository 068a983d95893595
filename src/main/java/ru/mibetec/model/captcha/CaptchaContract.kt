/*
 * Interface for watching the captcha wait state, fetching the captcha URL, and resolving a pending
 * captcha by completing or cancelling it.
 */
package ru.mibetec.model.captcha

import contract.ContractRepository
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.captcha.local.CaptchaExpectancy

interface CaptchaContract : ContractRepository {
    fun observeExpectancy(): Observable<CaptchaExpectancy>
    fun cancel()
    fun requestCaptchaUrl(): Single<String>
    fun complete()
}
