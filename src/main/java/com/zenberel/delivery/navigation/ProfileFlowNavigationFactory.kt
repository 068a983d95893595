/*
 * Maps each profile-flow route to the screen it shows. The courier provider and the profile
 * settings provider come in through the constructor and are handed only to the screens that use
 * them. Most routes return a new screen object with no arguments. Notification routes are wrapped
 * in FragmentScreen lambdas, which create the fragment when the screen is opened.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.balance.BalanceIntentFactory
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesScreen
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoScreen
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeScreen
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragmentFactory
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreen
import com.zenberel.delivery.ui.profile.selfie.view.SelfieScreen
import com.zenberel.delivery.ui.profile.self_employed.TaxPlateSettingsScreen
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsScreen
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleScreen
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentFactory
import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragmentFactory

class ProfileFlowNavigationFactory(
    private val courierProvider: CourierProvider,
    private val profileSettingsProvider: ProfileSettingsProvider
) : ProfileFlowRouter {
    /**
     * The profile settings provider is passed only to the tax plate screen.
     */
    override fun taxPlateSettings() = TaxPlateSettingsScreen(profileSettingsProvider)

    override fun wallet(): WalletFragmentFactory = WalletFragmentFactory()

    override fun selectVehicle(): SelectVehicleScreen = SelectVehicleScreen()

    override fun bonuses(): BonusesScreen = BonusesScreen()

    override fun courierInfo(): CourierInfoScreen = CourierInfoScreen()

    /**
     * The lambda captures the notification and passes it to newInstance each time the fragment is
     * built.
     */
    override fun notificationDetails(notification: Notification) = FragmentScreen { NotificationDetailsFragment.newInstance(notification) }

    override fun notifications() = FragmentScreen { NotificationsFragment() }

    override fun promoCode() = PromoCodeScreen()

    override fun quarantine() = QuarantineFragmentFactory()

    override fun selfEmployed() = SelfEmployedScreen()

    override fun selfie() = SelfieScreen()

    override fun statistics() = CourierStatisticsFragmentFactory()

    /**
     * A null section tag is passed on as is.
     */
    override fun settings(sectionTag: String?) = ProfileSettingsScreen(sectionTag)

    /**
     * Reads the courier when this method is called. The !! throws a NullPointerException if the
     * provider holds no courier, so this route must be opened only after a courier is loaded.
     */
    override fun walletTransactions() = BalanceIntentFactory(courierProvider.courier!!)
}
