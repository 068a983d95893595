/*
 * Supplies the main screen's navigation targets. Each MainCommands method returns a new screen:
 * either an ActivityScreen whose lambda builds the intent from the context the router passes at
 * launch, or a fragment screen factory built from the method's argument.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.ui.main.store.MainCommands
import com.zenberel.delivery.ui.migration.MigrationPopupScreen
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragmentFactory
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragmentFactory
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementActivity
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import model.MigrationPopup
import onboarding.Onboarding
import ru.mibetec.ui.announcement.AnnouncementScreen

/**
 * Фабрика для получения экранов главного экрана
 */
class MainNavigationFactory : MainCommands {
    /**
     * Takes no arguments and returns a fresh announcement screen on each call.
     */
    override fun requestData(): AnnouncementScreen =
        AnnouncementScreen()

    override fun showMigrationPopup(migrationPopup: MigrationPopup): Screen =
        MigrationPopupScreen.createScreen(migrationPopup)

    /**
     * refresh opens the GST agreement activity; the intent is created only when the screen is
     * launched.
     */
    override fun refresh() = ActivityScreen { context ->
        GoodsAndServicesTaxAgreementActivity.createIntent(context)
    }

    /**
     * checkState opens the GST form activity.
     */
    override fun checkState() = ActivityScreen { context ->
        GoodsAndServicesTaxFormActivity.createIntent(context)
    }

    /**
     * The order id goes to the list-style intent of OrderDetailsActivity.
     */
    override fun openOrder(orderId: String) = ActivityScreen { context ->
        OrderDetailsActivity.createListIntent(context, orderId)
    }

    /**
     * dismissPopup opens the waiting page activity.
     */
    override fun dismissPopup() = ActivityScreen { context ->
        WaitingPageActivity.createIntent(context)
    }

    override fun showOnboarding(onboarding: Onboarding) = OnboardingFragmentFactory(onboarding)

    /**
     * The flag is handed unchanged to the order filter selection screen.
     */
    override fun setWorkingMode(
        enableWorkingModeOnSuccess: Boolean
    ) = OrderFiltersSelectionFragmentFactory(enableWorkingModeOnSuccess)

    /**
     * logout returns the notification settings screen factory.
     */
    override fun logout() = NotificationSettingsFragmentFactory()
}
