/*
 * Creates PromoCodeApi through the given ApiBuilder, wraps it in PromoCodeProvider and exposes it
 * only as PromoCodeService.
 */
package com.zenberel.delivery.model.promo

import api.ApiBuilder
import promocodeapi.PromoCodeApi

class PromoCodeProviderFactory {
    fun create(builder: ApiBuilder): PromoCodeService = PromoCodeProvider(
        builder.createApi(PromoCodeApi::class, "PromoCodeApi")
    )
}
