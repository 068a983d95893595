/*
 * Creates the GST form presenter from its dependencies. createPresenter takes them in one order
 * and passes them to the constructor in another, with currencyFormatUtils moved to second place,
 * so this parameter order does not match the constructor's.
 */
package com.zenberel.delivery.ui.profile.gst.form

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import navigation.Router
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider

/** Builds the GST form's presenter (GoodsAndServicesTaxFormPresenterFactory asks it). */
class GoodsAndServicesTaxFormModule {
    /**
     * Each call builds a new presenter, and nothing is cached here.
     */
    fun createPresenter(
        courierProvider: CourierProvider,
        dateFormatter: DateFormatter2,
        goodsAndServicesTaxProvider: GoodsAndServicesTaxProvider,
        strings: Strings,
        currencyFormatUtils: CurrencyFormatUtils,
        profileSettingsProvider: ProfileSettingsProvider,
        router: Router
    ): GoodsAndServicesTaxFormPresenter = GoodsAndServicesTaxFormPresenter(
        courierProvider, currencyFormatUtils, dateFormatter, goodsAndServicesTaxProvider, strings, profileSettingsProvider, router
    )
}
