/*
 * Promo code validation and submission, each reported only as completion or error.
 */
package com.zenberel.delivery.model.promo

import io.reactivex.Completable

interface PromoCodeService {
    fun validatePromoCode(promoCode: String): Completable

    fun submitPromoCode(promoCode: String): Completable
}
