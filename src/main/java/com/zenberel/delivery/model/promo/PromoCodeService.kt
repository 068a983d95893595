package com.zenberel.delivery.model.promo

import mj.a_2

/**
 * Validation and submission are separate calls. The shown provider's validatePromoCode only
 * validates the code and never submits it.
 */
interface PromoCodeService {
    fun validatePromoCode(promoCode: String): a_2

    fun submitPromoCode(promoCode: String): a_2
}
