/*
 * Builds the main screen's store by wiring the injected providers into an executor, a view-state
 * mapper and the store itself. createStore passes the fragment and a builder lambda to
 * StoreProvider.get and returns whatever that call yields. The lambda reads the router and launch
 * values from the fragment, builds MainStoreExecutor, then hands it to MainStore along with the
 * reducer, the mapper and the remaining providers. The courier, bonus and app config providers go
 * to both the executor and the store, so both work on the same instances.
 */
package com.zenberel.delivery.ui.main.store

import android.content.Context
import app.background.BackgroundStatusSource
import app.chat.ChatClient
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.announcement.AnnouncementGateway
import com.zenberel.delivery.model.app_review.AppReviewPolicy
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.main.view.MainFragment
import templates.ApiTemplateFormatter
import gst.GstWarningProvider
import infopopup.InfoPopupProvider
import migration.MigrationPopupProvider
import navigation.Router
import notifications.NotificationsManagerChecker
import presentation.PresenterFactory
import stores.StoreProvider
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListProvider
import time.Clock

/**
 * Holds no state of its own, so everything the store needs arrives through createStore's
 * arguments.
 */
class MainPresentationModule : PresenterFactory<MainFragment>() {
    /**
     * Arguments are forwarded positionally in an order that differs from this parameter list, so
     * any change to the MainStoreExecutor or MainStore constructors must be mirrored in the calls
     * below.
     */
    fun createStore(
        fragment: MainFragment,
        authorizationManager: AuthorizationProvider,
        courierProvider: CourierProvider,
        bonusProvider: BonusProvider,
        appConfigProvider: AppConfigSource,
        infoPopupProvider: InfoPopupProvider,
        migrationPopupProvider: MigrationPopupProvider,
        notificationsManagerChecker: NotificationsManagerChecker,
        gstWarningProvider: GstWarningProvider,
        onboardingProvider: OnboardingSource,
        announcementProvider: AnnouncementGateway,
        appReviewProvider: AppReviewPolicy,
        listOfNotifications: NotificationsList,
        country: Country,
        contractProvider: ContractProvider,
        orderListItemsProvider: OrderListProvider,
        chat: ChatClient,
        waitingPageProvider: WaitingPageProviderContract,
        mainScreenFactory: MainCommands,
        strings: Strings,
        globalPushHandlerContract: GlobalPushHandlerContract,
        context: Context,
        countryProviderContract: CountryProvider,
        apiTemplateFormatter: ApiTemplateFormatter,
        courierActivityProvider: CourierActivityProvider,
        locationTrackingProvider: LocationTrackingProvider,
        backgroundStatusProvider: BackgroundStatusSource,
        clock: Clock
    ): MainStore {
        // The lambda reads innerCicerone and the launch values from the fragment, so those must be
        // ready whenever StoreProvider.get runs it.
        return StoreProvider.get(fragment) {
            // Any navigation the executor triggers goes through this router taken from the
            // fragment's innerCicerone.
            val router = fragment.innerCicerone.router
            // Gets the providers it acts on directly, while authorization, contract, order list,
            // chat, waiting page and push handling go only to the store.
            val executor = MainStoreExecutor(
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
                mainScreenFactory,
                router,
                strings,
                context,
                countryProviderContract,
                locationTrackingProvider
            )
            // The mapper receives only strings, so it can render view state from the store state
            // plus text resources alone.
            val mapper = MainViewStateMapper(strings)
            // These four fragment values are captured once, when the store is built, and become
            // the store's start-up inputs.
            val initialPath = fragment.initialPath
            val notification = fragment.notification
            val ratingChangedNotification = fragment.ratingChangedNotification
            val showWorkingHint = fragment.showWorkingHint
            // MainStoreReducer is passed as a single object rather than a new instance, and
            // DefaultRuntime selects how the store runs its work.
            MainStore(
                MainStoreReducer,
                executor,
                mapper,
                Store.Runtime.DefaultRuntime,
                initialPath,
                notification,
                ratingChangedNotification,
                showWorkingHint,
                authorizationManager,
                courierProvider,
                appConfigProvider,
                contractProvider,
                orderListItemsProvider,
                chat,
                waitingPageProvider,
                globalPushHandlerContract,
                bonusProvider,
                courierActivityProvider,
                backgroundStatusProvider,
                clock
            )
        }
    }
}
