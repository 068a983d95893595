/*
 * Wraps the promo code API as a service of Completables. Validation turns the server's list of
 * error code strings into an ApiException. Submission ignores the response body and logs an
 * analytics event after success.
 */
package com.zenberel.delivery.model.promo

import api.error.ApiError
import io.reactivex.Completable
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PromoCodeActivation
import promocodeapi.PromoCodeApi
import promocodeapi.PromoCodeRequest

class PromoCodeProvider(
    private val api: PromoCodeApi
) : PromoCodeService {

    private fun trackActivation(promoCode: String) {
        Analytics.logEvent(PromoCodeActivation(promoCode))
    }

    override fun validatePromoCode(promoCode: String): Completable {
        return api.validatePromoCode(PromoCodeRequest(promoCode)).flatMapCompletable { apiResult ->
            val mappedErrorCodes = apiResult.errors
            // A null or empty error list means the code is valid. Otherwise each string is
            // matched, ignoring case, against the toString() of each ApiErrorCode. Strings that
            // match nothing become UNKNOWN_ERROR, and toSet() drops duplicates.
            if (mappedErrorCodes.isNullOrEmpty()) {
                // результат-ок
                Completable.complete()
            } else {
                // ошибка валидации промокода
                val mappedErrors = mappedErrorCodes.map { errorCode ->
                    ApiErrorCode.values().firstOrNull {
                        it.toString().equals(errorCode, ignoreCase = true)
                    } ?: ApiErrorCode.UNKNOWN_ERROR
                }.toSet()
                Completable.error(ApiException(ApiError(mappedErrors, apiResult.parameterErrors)))
            }
        }
    }

    override fun submitPromoCode(promoCode: String): Completable {
        // The analytics event is logged only on success. An API error skips trackActivation and
        // reaches the subscriber as is.
        return api.submitPromoCode(PromoCodeRequest(promoCode)).ignoreElement().doOnComplete {
            trackActivation(promoCode)
        }
    }
}
