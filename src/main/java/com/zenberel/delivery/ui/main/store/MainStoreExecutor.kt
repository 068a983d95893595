/*
 * Turns store commands into side effects by subclassing MainExecutor. The constructor hands every
 * dependency straight to the base class. execute then matches each incoming MainStore.Command by
 * type and calls one inherited handler with it. The class adds no state or logic of its own beyond
 * this routing table, so all behaviour lives in the handlers. Only PopToRootOnTab is changed
 * before dispatch; every other command reaches its handler as the same object. The branch table,
 * rather than the command names, decides which handler runs.
 */
package com.zenberel.delivery.ui.main.store

import android.content.Context
import gst.GstWarningProvider
import com.zenberel.delivery.model.announcement.AnnouncementGateway
import com.zenberel.delivery.model.app_review.AppReviewPolicy
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.onboarding.OnboardingSource
import infopopup.InfoPopupProvider
import navigation.Router
import migration.MigrationPopupProvider
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import templates.ApiTemplateFormatter
import notifications.NotificationsManagerChecker

/**
 * Takes the nineteen dependencies MainExecutor needs and passes them on positionally in the same
 * order. Adding, removing or reordering a base constructor parameter therefore needs matching
 * changes in both lists.
 */
class MainStoreExecutor(
    courierProvider: CourierProvider,
    announcementProvider: AnnouncementGateway,
    apiTemplateFormatter: ApiTemplateFormatter,
    appConfigProvider: AppConfigSource,
    appReviewProvider: AppReviewPolicy,
    bonusProvider: BonusProvider,
    country: Country,
    gstWarningProvider: GstWarningProvider,
    infoPopupProvider: InfoPopupProvider,
    migrationPopupProvider: MigrationPopupProvider,
    notificationsManagerChecker: NotificationsManagerChecker,
    onboardingProvider: OnboardingSource,
    listOfNotifications: NotificationsList,
    screenFactory: MainCommands,
    router: Router,
    strings: Strings,
    context: Context,
    countryProviderContract : CountryProvider,
    locationTrackingProvider : LocationTrackingProvider
) : MainExecutor (
    courierProvider,
    announcementProvider,
    apiTemplateFormatter,
    appConfigProvider,
    appReviewProvider,
    bonusProvider,
    country,
    gstWarningProvider,
    infoPopupProvider,
    migrationPopupProvider,
    notificationsManagerChecker,
    onboardingProvider,
    listOfNotifications,
    screenFactory,
    router,
    strings,
    context,
    countryProviderContract,
    locationTrackingProvider){

    /**
     * Handles one command per call and suspends for as long as the chosen handler does, so a slow
     * handler delays whoever awaits this command.
     */
    override suspend fun execute(cmd: MainStore.Command) {
        // PopToRootOnTab builds a fresh OpenTab with the same tab and takes the OpenTab path, so
        // both commands share one handler. Restart and the four Relay commands reach handlers
        // named after them.
        when (cmd) {
            is MainStore.Command.OpenTimeslotsPath -> onShowLink(cmd)

            is MainStore.Command.OpenProfilePath -> onShowDialog(cmd)

            is MainStore.Command.OpenOrderPage -> onShowMessage(cmd)

            is MainStore.Command.OpenOrderDetails -> onOpenScreen(cmd)

            is MainStore.Command.OpenTab -> onShowBanner(cmd)

            is MainStore.Command.PopToRootOnTab -> onShowBanner(MainStore.Command.OpenTab(cmd.tab))

            is MainStore.Command.OpenNextPopup -> onCheckPopupsOnStart(cmd)

            is MainStore.Command.ChangeWorkingState -> onChangeWorkingState(cmd)

            is MainStore.Command.ShowRatingChangedNotification -> onShowPromo(cmd)

            is MainStore.Command.ShowPopup -> onCourierSettingChanged(cmd)

            is MainStore.Command.Retry -> onLoadOnboarding(cmd)

            is MainStore.Command.Reset -> onLoadAnnouncement(cmd)

            is MainStore.Command.Refresh -> onDismissPopup(cmd)

            is MainStore.Command.Dismiss -> onOpenNavigation(cmd)

            is MainStore.Command.Close -> onShowNotificationAlert(cmd)

            is MainStore.Command.Restart -> onRestart(cmd)

            is MainStore.Command.Exit -> onResetAndOpenScreen(cmd)

            is MainStore.Command.RelayValue -> onRelayValue(cmd)

            is MainStore.Command.RelayPair -> onRelayPair(cmd)

            is MainStore.Command.RelayItem -> onRelayItem(cmd)

            is MainStore.Command.RelayData -> onRelayData(cmd)
        }
    }
}
