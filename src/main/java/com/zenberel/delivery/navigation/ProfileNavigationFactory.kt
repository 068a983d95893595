/*
 * Builds the screens reached from the courier info section. Web links go through the injected
 * ProfileDependencies, and every other route returns a new screen object. Several interface
 * methods reuse this class's own non-override helpers. As a result, documents, payments, account
 * and help open the quarantine, wallet, profile-menu and ID screens.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.help.HelpScreen
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragmentFactory
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeScreen
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragmentFactory
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreen
import com.zenberel.delivery.ui.profile.selfie.view.SelfieScreen
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsScreen
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentFactory
import support.SupportScreen
import links.ProfileDependencies
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesScreen
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragmentFactory

class ProfileNavigationFactory(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val linkScreenFactory: ProfileDependencies
) : CourierInfoScreenFactory {
    /**
     * Link resolution, including routing links back into the app, is left to the link factory.
     */
    override fun createWebScreen(url: String) =
        linkScreenFactory.createLinkScreen(url)

    fun createInfoScreen() =
        SupportScreen()

    /**
     * Marks the help screen with the PROFILE source from HelpEvents.
     */
    override fun createIdScreen(): HelpScreen =
        HelpScreen(HelpEvents.Source.PROFILE)

    override fun createNotificationSettingsScreen(): NotificationSettingsFragmentFactory =
        NotificationSettingsFragmentFactory()

    override fun createPromoScreen(): BonusesScreen =
        BonusesScreen()

    override fun createPromoCodeScreen(): PromoCodeScreen =
        PromoCodeScreen()

    fun createQuarantineScreen(): QuarantineFragmentFactory =
        QuarantineFragmentFactory()

    override fun createSelfieScreen(): SelfieScreen =
        SelfieScreen()

    /**
     * Both this helper and createSettingsScreen build a ProfileSettingsScreen with no arguments.
     */
    fun createProfileMenuScreen(): ProfileSettingsScreen =
        ProfileSettingsScreen()

    override fun createSettingsScreen() =
        ProfileSettingsScreen()

    override fun createStatisticsScreen(): CourierStatisticsFragmentFactory =
        CourierStatisticsFragmentFactory()

    override fun createSelfEmployedScreen(): SelfEmployedScreen =
        SelfEmployedScreen()

    override fun createWalletScreen(): WalletFragmentFactory =
        WalletFragmentFactory()

    /**
     * Delegates to the helper, so changing createQuarantineScreen also changes what the documents
     * route opens.
     */
    override fun createDocumentsScreen() = createQuarantineScreen()

    override fun createSupportScreen() = SupportScreen()

    override fun createPaymentsScreen() = createWalletScreen()

    override fun createAccountScreen() = createProfileMenuScreen()

    /**
     * Goes through createIdScreen, so the help route also carries the PROFILE source.
     */
    override fun createHelpScreen() = createIdScreen()
}
