/*
 * Drives the main screen as a store built from a reducer, an executor and a state mapper, all
 * passed to the base Store. The store's inputs are Message values and its outputs are Command and
 * UiEffect values. On every attach it dispatches a Started snapshot read fresh from the providers,
 * with the one-shot launch arguments, and then starts streams that turn courier, config, contract,
 * active-order and unread-chat changes into messages on the UI thread. A push callback is
 * registered on attach and removed on detach, so rating pushes reach the store only while it is
 * attached. The first attach alone clears the authorization id and refreshes bonus and
 * courier-activity data.
 */
package com.zenberel.delivery.ui.main.store

import android.annotation.SuppressLint
import app.background.BackgroundStatusSource
import app.chat.ChatClient
import com.talledor.base.tea.Executor
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Component
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.ContractState
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.onboarding.OnboardingFinishListener
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import time.Clock
import popup.Popup
import kotlinx.coroutines.rx2.asFlow
import org.joda.time.DateTime
import ru.mibetec.base.logging.logVerbose
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.order_list.OrderListProvider
import onboarding.Onboarding
import kotlin.collections.emptyList

/**
 * initialPath, notification, ratingChangedNotification and showWorkingHintOnStart are launch
 * inputs that onAttach uses and then clears or resets, so a later attach does not replay them;
 * every other dependency is only read from or subscribed to.
 */
class MainStore(
    reducer: Reducer<MainModelState, MainStore.Message, MainStore.Command>,
    executor: Executor<MainStore.Message, MainStore.Command, MainStore.UiEffect>,
    stateMapper: Component<MainModelState, MainViewState>,
    runtime: Store.Runtime,
    private var initialPath: String?,
    private var notification: Notification?,
    private var ratingChangedNotification: String?,
    private var showWorkingHintOnStart: Boolean,
    private val manager: AuthorizationProvider,
    private val courierProvider: CourierProvider,
    private val appConfigProvider: AppConfigSource,
    private val contractProvider: ContractProvider,
    private val orderListItemsProvider: OrderListProvider,
    private val chat: ChatClient,
    internal val waitingPageProvider: WaitingPageProviderContract,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val bonusProvider: BonusProvider,
    private val courierActivityProvider: CourierActivityProvider,
    private val backgroundStatusProvider: BackgroundStatusSource,
    internal val clock: Clock,
) : Store<MainModelState, MainViewState, MainStore.Message, MainStore.Command, MainStore.UiEffect>(
    reducer,
    executor,
    stateMapper,
    runtime,
),
    OnboardingFinishListener {
    /**
     * Every input the store reacts to. This class dispatches Started, Resumed, AppForegrounded,
     * UserLoggedIn, RatingChangedNotification, OnboardingClosed, Refreshed and the provider-driven
     * updates itself; the others come from callers of dispatch.
     */
    sealed interface Message {
        object AppLaunched : Message

        object AppForegrounded : Message

        object ScreenHidden : Message

        object AppBackgrounded : Message

        data class ServerConfigUpdated(val serverConfig: AppServerConfig) : Message

        data class PopupDisplayed(val popup: MainModelState.PopupOnStart) : Message

        data class PopupClosed(val popup: MainModelState.PopupOnStart) : Message

        data class OpenLink(val link: String, val notification: Notification?) : Message

        data class OnboardingDisplayed(val onboarding: Onboarding) : Message

        data class OnboardingClosed(val onboarding: Onboarding) : Message

        object OnboardingStarted : Message

        data class TabClicked(val tab: MainTab) : Message

        object Refreshed : Message

        object RetryLoad : Message

        object UserLoggedIn : Message

        object LogoutRequested : Message

        object Resumed : Message

        /**
         * Fields are read from the providers at the moment of attach, not from the
         * construction-time state. enterForegroundTime is the background source's last change
         * time.
         */
        data class Started(
            val courier: Courier?,
            val serverConfig: AppServerConfig,
            val clientConfig: LocalAppConfig,
            val activeContract: DetailedContract?,
            val initialPath: String?,
            val notification: Notification?,
            val enterForegroundTime: DateTime,
        ) : Message

        object ScreenLoaded : Message

        data class RatingChangedNotification(val message: String) : Message

        data class PromoPopupReady(val state: MainModelState.PromoPopupState) : Message

        data class CourierUpdated(val courier: Courier) : Message

        data class ActiveContractUpdated(val activeContract: DetailedContract?) : Message

        /**
         * currentTime is stamped with clock.now() when the active-items stream emits, not when the
         * items were produced.
         */
        data class ActiveItemsChanged(val activeItems: List<OrderListItem>, val currentTime: DateTime) : Message

        data class UnreadMessagesCountUpdated(val unreadMessagesCount: Int) : Message

        data class NotificationPermissionDenied(val permanently: Boolean) : Message

        data class WorkingChangeComplete(val toState: Boolean) : Message

        data class WorkingChangeStalled(val toState: Boolean) : Message

        data class WorkingChangeFailed(val toState: Boolean) : Message

        data class WorkingChangeCancelled(val toState: Boolean) : Message

        object StoreRestored : Message

        data class ClientConfigUpdated(val clientConfig: LocalAppConfig) : Message
    }

    /**
     * Outputs of the reducer, which the executor turns into UiEffect values or side work.
     */
    sealed interface Command {
        data class OpenTab(val tab: MainTab) : Command

        data class PopToRootOnTab(val tab: MainTab) : Command

        data class OpenTimeslotsPath(val path: TimeslotsPath) : Command

        data class ChangeWorkingState(val toState: Boolean) : Command

        data class OpenProfilePath(val path: ProfilePath, val notification: Notification?) : Command

        data class OpenOrderPage(val page: OrderPage) : Command

        data class OpenOrderDetails(val orderId: String) : Command

        data class ShowRatingChangedNotification(val message: String) : Command

        data class OpenNextPopup(
            val isFirstPopupInChain: Boolean,
            val canShowPromotionalPopup: Boolean,
        ) : Command

        /**
         * Two variants of the same request: V1 carries a Popup object and V2 carries only an
         * integer id.
         */
        sealed interface ShowPopup : Command {
            data class V1(val popup: Popup) : ShowPopup

            data class V2(val id: Int) : ShowPopup
        }

        object Dismiss : Command

        object Retry : Command

        object Refresh : Command

        object Reset : Command

        object Close : Command

        object Restart : Command

        object Exit : Command

        /**
         * Untyped payload commands; each field is Any? and may be null.
         */
        data class RelayValue(val value: Any?) : Command

        data class RelayPair(val first: Any?, val second: Any?) : Command

        data class RelayItem(val item: Any?) : Command

        data class RelayData(val data: Any?) : Command
    }

    /**
     * One-off events sent to the screen, kept apart from the persistent MainViewState.
     */
    sealed interface UiEffect {
        object ScrollToTop : UiEffect

        object ScrollToBottom : UiEffect

        data class OpenTab(val tab: MainTab) : UiEffect

        data class OpenTimeslotsPath(val path: TimeslotsPath) : UiEffect

        data class OpenProfilePath(
            val path: ProfilePath,
            val notification: Notification?,
        ) : UiEffect

        data class OpenOrderPage(val page: OrderPage) : UiEffect

        object ShowLoader : UiEffect

        object HideLoader : UiEffect

        object ShowKeyboard : UiEffect

        object HideKeyboard : UiEffect

        data class ShowGenericAlert(val message: AlertMessage) : UiEffect

        data class ShowGenericErrorAlert(val message: String) : UiEffect

        data class ShowCourierOutdatedError(val message: String) : UiEffect

        data class ShowCourierOutOfZoneError(val message: String) : UiEffect

        data class ShowRatingChangedNotificationWithUrl(
            val message: String,
            val url: String?,
        ) : UiEffect

        data class ShowImportantReminder(
            val title: String,
            val message: String,
            val positiveButton: String,
            val negativeButton: String,
        ) : UiEffect

        data class RelayedValue(val value: Any?) : UiEffect

        data class RelayedPair(val first: Any?, val second: Any?) : UiEffect

        data class RelayedItem(val item: Any?) : UiEffect

        data class RelayedData(val data: Any?) : UiEffect
    }

    /**
     * A COURIER_RATING_NOTIFICATION push is always answered with THROW_AWAY, even when nothing is
     * dispatched. Its body is forwarded as a message only if non-null and not blank. Every other
     * push type gets NO_ACTION.
     */
    private val globalPushCallback =
        object : GlobalPushHandlerContract.PushCallback {
            override fun handle(pushNotification: PushNotification): GlobalPushHandlerContract.Action =
                when (pushNotification.type) {
                    NotificationType.COURIER_RATING_NOTIFICATION -> {
                        // A body of "   " or null is dropped here but still thrown away by the
                        // return below.
                        pushNotification.body?.takeIf { it.isNotBlank() }?.let {
                            dispatch(Message.RatingChangedNotification(it))
                        }
                        GlobalPushHandlerContract.Action.THROW_AWAY
                    }
                    else -> GlobalPushHandlerContract.Action.NO_ACTION
                }
        }

    companion object

    /**
     * Built once at construction from the providers' current values. initialState returns this
     * same instance every time.
     */
    private val state =
        MainModelState(
            courier = courierProvider.getCourier(),
            activeContract = contractProvider.getDetailedContract(),
            firstActiveOrder = null,
            enterForegroundTime = null,
            isActiveOrderRedirectComplete = false,
            serverConfig = appConfigProvider.getServerConfig(),
            clientConfig = appConfigProvider.getClientConfig(),
            visibleTabs = emptyList(),
            selectedTab = null,
            backStack = emptyList(),
            unreadMessagesCount = chat.unreadCount,
            workingState = MainModelState.WorkingState(false, false, false, false),
            null,
            null,
            null,
            null,
        )

    override fun initialState(): MainModelState = state

    /**
     * Turns the listener callback into a message, so onboarding closes go through the reducer like
     * any other input.
     */
    override fun onOnboardingFinished(onboarding: Onboarding) {
        dispatch(Message.OnboardingClosed(onboarding = onboarding))
    }

    /**
     * Runs on every attach, so the provider streams below are started again each time.
     */
    override fun onAttach() {
        super.onAttach()
        // Re-reads the providers instead of relying on the state built at construction, whose
        // values may be stale by the time the screen attaches.
        dispatch(
            Message.Started(
                courier = courierProvider.getCourier(),
                serverConfig = appConfigProvider.getServerConfig(),
                clientConfig = appConfigProvider.getClientConfig(),
                activeContract = contractProvider.getDetailedContract(),
                initialPath = initialPath,
                notification = notification,
                enterForegroundTime = backgroundStatusProvider.getLastChangeTime(),
            ),
        )
        // Sent after Started, so Started is handled before Resumed and AppForegrounded.
        dispatch(Message.Resumed)
        dispatch(Message.AppForegrounded)
        // Clearing both means a reattach sends Started with null path and notification, so a deep
        // link opens only once.
        initialPath = null
        notification = null
        // Sent at most once per store: the field is nulled right after dispatch.
        ratingChangedNotification?.let {
            dispatch(Message.RatingChangedNotification(message = it))
            ratingChangedNotification = null
        }
        // Reset to false before dispatching UserLoggedIn, so this runs only on the first attach
        // that sees the flag set.
        if (showWorkingHintOnStart) {
            showWorkingHintOnStart = false
            dispatch(Message.UserLoggedIn)
        }
        // Emissions with a null value are skipped, so CourierUpdated always carries a non-null
        // courier; the stream is moved to the UI thread before conversion to a Flow.
        launchInAttachedScope {
            courierProvider.observeCourier().filter { it.value != null }
                .map { it.value!! }.observeOnUi().asFlow()
                .collect { courier -> dispatch(Message.CourierUpdated(courier)) }
        }
        launchInAttachedScope {
            // Consecutive snapshots are compared only by data.hashCode(). Data A, A, null, B
            // yields A then B: the repeated A is dropped and the null is filtered out. A, null, A
            // yields A twice, because the null breaks the run. Different data with equal hash
            // codes are treated as unchanged.
            appConfigProvider.getServerConfigResource().snapshotObservable
                .distinctUntilChanged { it.data.hashCode() }
                .filter { it.data != null }
                .map { it.data!! }.observeOnUi().asFlow()
                .collect { serverConfig -> dispatch(Message.ServerConfigUpdated(serverConfig)) }
        }
        launchInAttachedScope {
            // Same dedup and null filtering as the server config stream, applied to the client
            // config.
            appConfigProvider.getClientConfigResource().snapshotObservable
                .distinctUntilChanged { it.data.hashCode() }
                .filter { it.data != null }
                .map { it.data!! }.observeOnUi().asFlow()
                .collect { clientConfig -> dispatch(Message.ClientConfigUpdated(clientConfig)) }
        }
        launchInAttachedScope {
            // Any state other than ContractState.Loaded is sent as a null active contract, so
            // loading and error states both look like no contract to the reducer.
            contractProvider.subscribeForContractUpdates().observeOnUi().asFlow()
                .collect { activeContract ->
                    dispatch(Message.ActiveContractUpdated(activeContract = (activeContract as? ContractState.Loaded)?.contract))
                }
        }
        launchInAttachedScope {
            // Only the second element of the emitted pair is used; the first is ignored.
            orderListItemsProvider.observeActiveItemsState().observeOnUi().asFlow()
                .collect { activeItemsState ->
                    dispatch(
                        Message.ActiveItemsChanged(
                            activeItems = activeItemsState.second,
                            currentTime = clock.now(),
                        ),
                    )
                }
        }
        launchInAttachedScope {
            // Each emitted count is forwarded as is, with no dedup, so repeated equal counts
            // produce repeated messages.
            chat.observeUnreadCount().observeOnUi().asFlow()
                .collect { messages ->
                    dispatch(Message.UnreadMessagesCountUpdated(messages))
                }
        }
        // Registered on each attach and paired with removeCallback in onDetach, so one
        // attach/detach cycle leaves the handler as it was.
        globalPushHandler.addCallback(globalPushCallback)
    }

    override fun onDetach() {
        super.onDetach()
        // Push callbacks stop reaching the store once it is detached; rating pushes arriving
        // afterwards are not dispatched.
        globalPushHandler.removeCallback(globalPushCallback)
    }

    /**
     * The Disposable returned by subscribe below is not kept, which the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    override fun onFirstAttach() {
        super.onFirstAttach()
        // Runs once per store, on the first attach only, not on later reattaches.
        manager.clearAuthorizationId()
        // Refreshed (bonuses loaded) is dispatched only when the bonus update succeeds. On failure
        // nothing is dispatched.
        bonusProvider.updateBonusState().subscribe(
            { logVerbose("MainStore") { "Bonus state updated" }; dispatch(Message.Refreshed) },
            {},
        )
        // Also runs only on the first attach; its result is not observed here.
        courierActivityProvider.refreshConfig()
    }
}
