/*
 * Provides PromoCodeFragment with its presenter and clipboard dependency. createPresenter passes
 * its six arguments straight to the PromoCodePresenter constructor in the same order.
 */
package com.zenberel.delivery.ui.profile.promo_code

import clipboard.ClipboardCopier
import clipboard.TextCopier
import com.zenberel.delivery.model.promo.PromoCodeService
import presentation.PresenterFactory2
import points.PointsFormatProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class PromoCodePresenterFactory : PresenterFactory2<PromoCodeFragment>() {

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this must be
     * called while it is.
     */
    fun createClipboardProvider(fragment: PromoCodeFragment) : TextCopier {
        return ClipboardCopier(fragment.requireContext())
    }

    fun createPresenter(
        promoCodeProvider: PromoCodeService,
        appConfigProvider: AppConfigSource,
        clipboardProvider: TextCopier,
        strings: Strings,
        pointsFormatProvider: PointsFormatProvider,
        courierProvider: CourierProvider,
    ): PromoCodePresenter {
        return PromoCodePresenter(
            promoCodeProvider,
            appConfigProvider,
            clipboardProvider,
            strings,
            pointsFormatProvider,
            courierProvider,
        )
    }
}
