package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.balance.BalanceIntentFactory
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoScreen
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeScreen
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragmentFactory
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreen
import com.zenberel.delivery.ui.profile.self_employed.TaxPlateSettingsScreen
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsScreen
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleScreen
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentFactory
import info.InfoScreen
import notificationdetails.NotificationDetailsScreen
import profilemenu.ProfileMenuScreen
import promo.PromoScreen
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragmentFactory

class ProfileFlowNavigationFactory(
    private val courierProvider: CourierProvider,
    private val profileSettingsProvider: ProfileSettingsProvider
) : ProfileFlowRouter {
    /**
     * Needs the settings provider. It is the only screen here that does.
     */
    override fun openLanguage() = TaxPlateSettingsScreen(profileSettingsProvider)

    override fun openHelp(): WalletFragmentFactory = WalletFragmentFactory()

    override fun openLogout(): SelectVehicleScreen = SelectVehicleScreen()

    override fun openAbout(): InfoScreen = InfoScreen()

    override fun openProfileEdit(): CourierInfoScreen = CourierInfoScreen()

    /**
     * The screen is built from the given notification object, not from an id.
     */
    override fun openNotifications(notification: Notification) = NotificationDetailsScreen(notification)

    override fun openDocuments() = PromoScreen()

    override fun openPayments() = PromoCodeScreen()

    override fun openWorkingZone() = QuarantineFragmentFactory()

    override fun openBankDetails() = SelfEmployedScreen()

    override fun openPrivacyPolicy() = ProfileMenuScreen()

    override fun openTerms() = CourierStatisticsFragmentFactory()

    /**
     * A null section tag is passed through to the settings screen as is.
     */
    override fun settings(sectionTag: String?) = ProfileSettingsScreen(sectionTag)

    /**
     * The courier is read when the screen is created. This throws NullPointerException if no
     * courier is loaded, so call it only once one is.
     */
    override fun openBalance() = BalanceIntentFactory(courierProvider.courier!!)
}
