/*
 * Provides the profile screen's store in a reducer/executor architecture. At construction it
 * builds one initial model from the courier, app config, country and holiday providers. On each
 * attach it turns courier, server config, client config and notification changes into Msg values
 * through dispatch, for the injected reducer and executor. Detaching removes the notification
 * listener. This class itself only supplies the initial state, lifecycle wiring and the Msg,
 * Action and Effect types.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import api.error.ApiError
import com.talledor.base.tea.Component
import com.talledor.base.tea.Executor
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.holiday.HolidayRepository
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import kotlinx.coroutines.rx2.asFlow
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus
import ru.mibetec.model.courier.statistics.local.PeriodStatistics
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Action
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Effect
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Msg

class CourierInfoStore(
    reducer: Reducer<CourierInfoModelState, Msg, Action>,
    executor: Executor<Msg, Action, Effect>,
    stateMapper: Component<CourierInfoModelState, CourierInfoState>,
    runtime: Store.Runtime,
    private val manager: AuthorizationProvider,
    private val courierProvider: CourierProvider,
    private val appConfigProvider: AppConfigSource,
    private val countryProvider: CountryProvider,
    private val listOfNotifications: NotificationsList,
    private val holidayProvider: HolidayRepository,
    shouldShowBackButton: Boolean,
) : Store<CourierInfoModelState, CourierInfoState, Msg, Action, Effect>(
    reducer = reducer,
    executor = executor,
    stateMapper = stateMapper,
    runtime = runtime,
) {

    /**
     * Built once during construction with positional arguments, so argument order must follow the
     * CourierInfoModelState constructor. The courier!! throws if the provider has no courier yet,
     * so the store can only be created after a courier is loaded. Statistics start in the Loading
     * state.
     */
    private val state = CourierInfoModelState(
        shouldShowBackButton,
        false,
        courierProvider.courier!!,
        appConfigProvider.clientConfig,
        appConfigProvider.serverConfig,
        CourierInfoModelState.StatisticsState.Loading,
        false,
        countryProvider.country,
        holidayProvider.currentHoliday(),
        false,
        false,
        false,
        null,
        emptyList(),
        null,
        false,
    )

    /**
     * Returns the instance built at construction rather than building a new model per call.
     */
    override fun initialState(): CourierInfoModelState = state

    /**
     * Only a completed update recounts unread items. A started or failed update is ignored, so
     * after a failed refresh the last dispatched count stays in the model.
     */
    private val updatableListener: Updatable.UpdateListener = object : Updatable.UpdateListener {
        override fun onUpdated(updatable: Updatable) = updateUnreadCount()
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateFailed(updatable: Updatable, error: ApiErrorCode) {
        }
    }

    /**
     * An empty list reports 0 even if unreadNotificationsCount still holds a value. For example,
     * no items with a stale count of 3 dispatches 0, and a count of 0 or less also dispatches 0.
     */
    private fun updateUnreadCount() {
        when {
            listOfNotifications.items.isNotEmpty() && listOfNotifications.unreadNotificationsCount > 0 -> {
                dispatch(Msg.UnreadNotificationCountUpdated(listOfNotifications.unreadNotificationsCount))
            }
            else -> dispatch(Msg.UnreadNotificationCountUpdated(0))
        }
    }

    /**
     * Attached is dispatched before any stream starts, so the reducer sees it ahead of the first
     * CourierUpdated or config message from this attach.
     */
    override fun onAttach() {
        super.onAttach()

        dispatch(Msg.Attached)
        cancelOnDetach {
            // Null courier values are filtered out, so CourierUpdated always carries a non-null
            // courier. The Rx stream is moved with observeOnUi before being converted to a Flow.
            courierProvider.observeCourier()
                .filter { it.value != null }
                .map { it.value!! }
                .observeOnUi()
                .asFlow()
                .collect { dispatch(Msg.CourierUpdated(it)) }
        }
        cancelOnDetach {
            // The comparison uses only snapshot.state. A new snapshot with the same state but a
            // different payload is dropped, and snapshots without a payload never reach the
            // reducer.
            appConfigProvider.serverConfigResource
                .snapshotObservable
                // skip snapshots whose state has not changed
                .distinctUntilChanged { snapshot -> snapshot.state }
                .filter { it.payload != null }
                .map { it.payload!! }
                .observeOnUi()
                .asFlow()
                .collect { dispatch(Msg.ServerConfigUpdated(it)) }
        }
        cancelOnDetach {
            // Follows the same pipeline as the server config: changes are detected by state, and
            // empty payloads are skipped.
            appConfigProvider.clientConfigResource
                .snapshotObservable
                // skip snapshots whose state has not changed
                .distinctUntilChanged { snapshot -> snapshot.state }
                .filter { it.payload != null }
                .map { it.payload!! }
                .observeOnUi()
                .asFlow()
                .collect { dispatch(Msg.ClientConfigUpdated(it)) }
        }

        // The count is pushed once right away, because the listener only fires on the next
        // completed update. Without this call, the screen would show the count left from the
        // previous attach.
        updateUnreadCount()
        // Registered on every attach and removed in onDetach, so repeated attach and detach cycles
        // do not stack listeners.
        listOfNotifications.addStrongOnUpdateListener(updatableListener)
    }

    override fun onDetach() {
        super.onDetach()
        listOfNotifications.removeOnUpdateListener(updatableListener)
    }

    override fun onFirstAttach() {
        super.onFirstAttach()

        // Runs in onFirstAttach, not in onAttach, so later re-attaches leave the authorization id
        // as it is.
        manager.clearAuthorizationId()
    }

    interface Effect {
        /**
         * Only closeButton is required. Either rating section may be null.
         */
        data class ShowRatingRulesDialog(
            val ratingTitle: String?,
            val ratingMessage: String?,
            val activityRatingTitle: String?,
            val activityRatingMessage: String?,
            val closeButton: String,
        ) : Effect

        /**
         * Carries the message text that is shown as a snackbar.
         */
        data class ShowErrorSnackbar(val message: String) : Effect
    }

    /**
     * Msg is sealed, so a when over it can be exhaustive. Effect and Action are open interfaces
     * and cannot.
     */
    sealed interface Msg {
        object Cancelled: Msg
        object RefreshFailed: Msg
        data class CourierUpdated(val courier: Courier) : Msg
        data class ClientConfigUpdated(val clientConfig: LocalAppConfig): Msg

        data class StatisticsUpdated(val statistics: PeriodStatistics) : Msg
        data class LinkClicked(
            val link: String,
        ): Msg
        object Attached: Msg

        data class ServerConfigUpdated(
            val serverConfig: AppServerConfig,
        ) : Msg

        object Detached: Msg
        object Refreshing: Msg
        object UpdateStarted: Msg
        object Loaded: Msg
        object Started: Msg
        object Reset: Msg
        object Closed: Msg
        /**
         * The two errors are separate, so the courier data and the statistics can each carry their
         * own failure.
         */
        data class UpdateEnded(
            val userUpdateError: ApiError?,
            val statisticsUpdateError: ApiError?
        ) : Msg

        /**
         * Holds 0 whenever the notification list is empty or has no unread items.
         */
        data class UnreadNotificationCountUpdated(
            val unreadNotificationsCount: Int
        ) : Msg

        /**
         * Both fields are nullable, so one message can carry either country's self-employed state
         * or neither.
         */
        data class SelfEmployedStatusUpdated(
            val russianSelfEmployedRegistrationStep: SelfEmployedRegistrationStep?,
            val turkishSelfEmployedStatus: TurkishSelfEmployedStatus?,
        ) : Msg
        object QuickLinksUpdated: Msg
        object BannerDismissed: Msg
        data class SelfEmployedClicked(
            val banner: CourierInfoModelState.SelfEmployedBanner
        ) : Msg

        data class QuickLinkClicked(
            val link: CourierInfoModelState.QuickLink
        ) : Msg
    }

    interface Action {
        object Refresh : Action
        object OpenQuickLink : Action
        object OpenSelfEmployed : Action
        object OpenDocuments : Action
        object OpenCourierStatistics : Action
        object OpenBanner : Action
        data class OpenLink(val link: String): Action
        object Back : Action
        object OpenSupport : Action
        object OpenPayments : Action
        object OpenAccount : Action
        data class ShowRatingRules(val currentRating: CourierInfoModelState.CourierRating) : Action
        /**
         * Carries a flag that lets callers request an update with silentUpdate set. How it is
         * handled is decided by the injected executor.
         */
        data class UpdateData(val silentUpdate: Boolean) : Action
        object OpenHelp : Action
        object Retry : Action
        object OpenSettings : Action
    }
}
