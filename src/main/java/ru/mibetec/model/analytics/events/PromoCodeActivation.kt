/*
 * Promo code activation event carrying the promo code string. It is listed only for Firebase and
 * Adjust, with no alternative names.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class PromoCodeActivation(@AnalyticsParam("promo_code") val promoCode: String) : Event(
    name = "promo_code_activation",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.ADJUST
    )
)
