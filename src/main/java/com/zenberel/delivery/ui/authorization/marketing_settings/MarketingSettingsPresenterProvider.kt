/*
 * Builds MarketingSettingsPresenter instances from the four dependencies it needs and passes them
 * through in constructor order.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import navigation.Router
import presentation.PresenterFactory
import cache.di.MarketingSettingsProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource

public class MarketingSettingsPresenterProvider : PresenterFactory<MarketingSettingsFragment>() {
    /**
     * Returns a new presenter on each call; nothing is cached.
     */
    public fun createPresenter(
        appConfigProvider: AppConfigSource,
        marketingSettingsProvider: MarketingSettingsProvider,
        strings: Strings,
        router: Router,
    ): MarketingSettingsPresenter =
        MarketingSettingsPresenter(appConfigProvider, marketingSettingsProvider, strings, router)
}
