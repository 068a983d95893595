/*
 * Static helper that puts the given PromoCodeService into the fragment's promoCodeProvider field;
 * any earlier value is overwritten and nothing else changes.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import com.zenberel.delivery.model.promo.PromoCodeService;

public final class RegistrationPromoCodeFieldInjector {
    public static void inject(RegistrationPromoCodeFieldFragment target,
                              PromoCodeService promoCodeService) {
        target.promoCodeProvider = promoCodeService;
    }
}
