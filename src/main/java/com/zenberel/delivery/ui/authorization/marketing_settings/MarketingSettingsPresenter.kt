/*
 * Builds the marketing-consent screen from localized strings and the server config, and keeps the
 * consent flag in MarketingSettingsProvider. The provider is read once on first attach and written
 * on each toggle. Back navigation is handed to the router.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import navigation.Router
import cache.di.MarketingSettingsProvider
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.appconfig.AppConfigSource

public class MarketingSettingsPresenter(
    private val appConfigProvider: AppConfigSource,
    private val marketingSettingsProvider: MarketingSettingsProvider,
    private val strings: Strings,
    private val router: Router,
) : BaseMoxyPresenter<MarketingSettingsView>() {
    /**
     * Runs once per presenter. Later view instances receive the same values through Moxy's replay,
     * not through a second call.
     */
    override fun onFirstViewAttach() {
        // serverConfig must already be loaded; a null config throws here and the screen gets no
        // content.
        val marketingAgreementUrl = appConfigProvider.serverConfig!!.agreementToReceiveMarketingNotificationsUrl
        viewState.setTitle(strings.getString(R.string.marketing_settings_title))

        // The URL is put into the label twice over: once as the named argument, and once in place
        // of any literal "://marketing_agreement" left in the formatted text.
        viewState.setCheckboxTitle(
            strings.formatNamed(
                id = R.string.marketing_settings_checkmark,
                namedArguments = mapOf("marketing_agreement_url" to marketingAgreementUrl),
            ).replace("://marketing_agreement", marketingAgreementUrl),
        )
        viewState.setDescription(strings.getString(R.string.marketing_settings_description))
        viewState.setCheckboxChecked(marketingSettingsProvider.isMarketingEnabled)
    }

    /**
     * Only persists the flag; the view is not updated because the checkbox already shows the new
     * state.
     */
    public fun setMarketingEnabled(enabled: Boolean) {
        marketingSettingsProvider.setMarketingEnabled(enabled)
    }

    public fun close() {
        router.exit()
    }
}
