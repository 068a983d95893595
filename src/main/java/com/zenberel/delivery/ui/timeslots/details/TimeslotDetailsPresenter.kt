/*
 * Drives a timeslot details screen: it loads one timeslot, keeps it in a small state machine and
 * turns each state into list rows, action buttons and an optional abandon-fee line for the view.
 * Every assignment to lastKnownState renders at once, so refresh, the push callback and the
 * periodic timer only need to produce a new state. Refresh runs on attach, on retry, on matching
 * pushes and on some timer ticks. After a failed reload it keeps already shown details and
 * switches to Failure only when nothing was loaded yet. Button taps come back through
 * handleTimeslotDetailsAction and the public handlers, which open dialogs, navigate through the
 * router or call the contract and timeslot providers under a blocking progress. The first details
 * render also starts a one-time onboarding fetch and a one-time analytics event, and the
 * onboarding result triggers one more render.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Handler
import time.Clock
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.CancellationConfirmationMessageSpec
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.local.Timeslot.TransportType
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.transportIconRes
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.adapters.items.confirmation.ConfirmationItem
import com.zenberel.delivery.ui.adapters.items.onboarding.TitleHelpItem
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.adapters.items.slotrules.SlotRulesItem
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import listitems.DescriptionItem
import listitems.IconMainHintItem
import listitems.IconMainItem
import listitems.TagsItem
import listitems.TitleBodyItem
import onboarding.Onboarding
import navigation.Router
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import io.reactivex.Observable
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.ui.adapter.items.progress.ProgressItem
import contracts.ContractId
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.isPositive as isPositiveOrNotZero
import ru.mibetec.base.utils.isZero
import ru.mibetec.base.utils.lowercaseUs as lower
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.items.retry.RetryItem
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotDetailsOpened
import ru.mibetec.model.analytics.events.TimeSlotRepeatShiftTapEvent
import ru.mibetec.model.analytics.events.TimeslotEvents.Status as TimeslotEventsStatus
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import templates.ApiTemplateFormatter
import timeslot.payment.format.format
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint

/**
 * timeslotDetailsArg seeds the Initial state and is passed unchanged to every getTimeslot call, so
 * every load and reload is for the same timeslot.
 */
class TimeslotDetailsPresenter(
    private val timeslotDetailsArg: TimeslotDetailsArgs,

    private val clock: Clock,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val formatter: DateFormatter2,

    private val region: Region,
    private val onboardingProvider: OnboardingSource,

    private val strings: Strings,
    private val apiTemplateFormatter: ApiTemplateFormatter,

    private val timeslotDetailsProvider: TimeslotDetailsProvider,
    private val appConfigProviderContract: AppConfigSource,
    private val timeslotsProviderContract: TimeslotsProviderContract,
    private val contractProvider: ContractProvider,
    private val globalPushHandlerContract: GlobalPushHandlerContract,
    private val mainThreadHandler: Handler,
    private val screenFactory: TimeslotDetailsViewModel,
    private val router: Router
) : BaseMoxyPresenter<TimeslotDetailsView>() {

    /**
     * Initial renders a single progress row, Details carries the loaded data, and Failure renders
     * a retry row. Failure is produced only while the state is still Initial, so a screen that has
     * shown details never falls back to an error.
     */
    private sealed class State {
        data class Initial(val arg: TimeslotDetailsArgs) : State()
        data class Details(val details: TimeslotDetailsData) : State()
        data class Failure(val throwable: Throwable) : State()
    }

    /**
     * Pushes may arrive off the main thread, so matching pushes post refresh to mainThreadHandler
     * instead of touching state directly; all other pushes are ignored, and no push asks the
     * global handler for an action.
     */
    private val pushHandler = object : GlobalPushHandlerContract.PushCallback {
        override fun handle(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            if (pushNotification.type == NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE ||
                pushNotification.isCourierContractWithTariffCancelledPush
            ) {
                mainThreadHandler.post { refresh() }
            }
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    /**
     * Every assignment forwards the value to the view's blocking progress, and
     * onCancellationConfirmed also reads the flag to refuse a second abandon request while one is
     * running.
     */
    private var isCancelProgressVisible by Delegates.observable(false) { _, _, visible ->
        viewState.showBlockingProgress(visible)
    }

    /**
     * Holds the in-flight load so that a new refresh disposes the previous one and only the latest
     * response can set the state.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Only read when the price header is built, so an expanded or collapsed totals section
     * survives later re-renders; setting it does not render by itself.
     */
    private var isTotalsExpanded: Boolean = false
    /**
     * Makes the details-opened analytics event fire at most once per presenter instance, however
     * often the screen renders.
     */
    private var isAnalyticsSent: Boolean = false
    /**
     * Stays null until the onboarding fetch succeeds; the help row and openContractOnboarding
     * depend on it being set.
     */
    private var contractOnboarding: Onboarding? = null
    /**
     * Set when the fetch starts and never cleared, so the onboarding fetch runs at most once, even
     * when it fails.
     */
    private var contractOnboardingDisposable: Disposable? = null

    /**
     * Delegates.observable calls renderState on every assignment, including assigning the current
     * value back, which refresh uses to re-render the Details state before it reloads.
     */
    private var lastKnownState: State by Delegates.observable(State.Initial(timeslotDetailsArg)) { _, _, newState ->
        renderState(newState)
    }

    /**
     * The push callback is registered before the first refresh so an early push is not missed. The
     * view first gets the cached progress flag and state, so it is filled at once before the new
     * load finishes.
     */
    override fun onAttachView(view: TimeslotDetailsView) {
        super.onAttachView(view)
        globalPushHandlerContract.addCallback(pushHandler)
        timeslotsProviderContract.resetSelection()
        timeslotsProviderContract.clearSelection()
        view.showBlockingProgress(isCancelProgressVisible)
        renderState(lastKnownState)
        updateMapPoint()
        refresh()

        // The timer's first tick comes 60 seconds after attach and then one every 20 seconds;
        // period also sets how long the auto-reload window after the slot start lasts.
        val delay = Duration.standardSeconds(60L)
        val period = Duration.standardSeconds(20L)

        Observable.interval(
            delay.standardSeconds,
            period.standardSeconds,
            TimeUnit.SECONDS,
            Schedulers.background
        ).observeOnUi()
            .subscribe {
                val state = lastKnownState

                // Reload only while the booking interval has just started
                val autoReloadAllowed = if (state !is State.Details) {
                    false
                } else {
                    val now = clock.now()
                    val startOfBookingInterval = state.details.startDateTime
                    val endOfBookingInterval = startOfBookingInterval.plus(period)

                    startOfBookingInterval <= now && now < endOfBookingInterval
                }

                if (autoReloadAllowed) {
                    refresh()
                } else {
                    renderState(state)
                }
            }
            .disposeBeforeDetach()
    }

    /**
     * The push callback is removed here to match the add in onAttachView; the timer and other
     * subscriptions are registered with disposeBeforeDetach.
     */
    override fun onDetachView(view: TimeslotDetailsView) {
        super.onDetachView(view)
        globalPushHandlerContract.removeCallback(pushHandler)
    }

    fun openFullTariff(details: FullTariffDetails) {
        router.navigateTo(screenFactory.createFullTariffDetailsScreen(details))
    }

    fun openContractOnboarding() {
        // contractOnboarding must be non-null here; the help row that offers onboarding is built
        // only after it has been set.
        router.navigateTo(screenFactory.createOnboardingScreen(contractOnboarding!!))
    }

    /**
     * Only stores the flag without rendering, so the next render keeps whatever the view last
     * reported.
     */
    fun setTotalsExpanded(v: Boolean) {
        isTotalsExpanded = v
    }

    /**
     * Shows the slot's start point when details with a start coordinate are loaded. Initial,
     * Failure and details without a start point all fall back to the region centre.
     */
    fun updateMapPoint() {
        val state = lastKnownState
        when {
            state is State.Details && state.details.startKeyPoint?.point != null ->
                viewState.showStartPoint(state.details.startKeyPoint.point)

            else ->
                viewState.showRegionCenter(GeoPoint(region.lat, region.lon))
        }
    }

    fun reload() {
        refresh()
    }

    fun goBack() {
        router.exit()
    }

    /**
     * Opens the URL in a web screen with fixed help and error titles taken from the string
     * resources.
     */
    fun openHelpUrl(url: String) {
        router.navigateTo(screenFactory.createWebErrorScreen(
            url = url,
            title = strings.getString(R.string.help_contracts_title),
            errorMessage = strings.getString(R.string.error)
        ))
    }

    /**
     * Requires the Details state; in any other state the cast throws.
     */
    fun openBookingDetails() {
        val slot = (lastKnownState as State.Details).details.booking
        router.navigateTo(screenFactory.createBookingScreen(slot))
    }

    /**
     * Dispatches the button types built in buildActions. Reject and Repeat use the data captured
     * in the action when the buttons were built, while Accept reads the current lastKnownState.
     */
    fun handleTimeslotDetailsAction(type: TimeslotDetailsAction.Type) {
        when (type) {
            is TimeslotDetailsAction.Type.Confirm -> {
                viewState.openBookingConfirmationDialog(
                    title = strings.getString(R.string.timeslot_confirmation_dialog_title),
                    message = strings.getString(R.string.timeslot_confirmation_dialog_text),
                    confirmButtonTitle = strings.getString(R.string.timeslot_confirmation_dialog_confirm),
                    cancelButtonTitle = strings.getString(R.string.generic_cancel),
                )
            }

            is TimeslotDetailsAction.Type.Confirmed -> {
                // nothing
            }

            is TimeslotDetailsAction.Type.Reject -> {
                val slotStart = type.details.startDateTime
                val applyDateTime = type.details.applyDateTime
                val abandonFee = type.details.contractAbandonFee
                val abandonLateFee = type.details.contractLateAbandonFee
                val isChargeAbandonFeeAsLate = type.details.isChargeAbandonFeeAsLate
                val confirmationMessageSpec = CancellationConfirmationMessageSpec(
                    startDateTime = slotStart,
                    applyDateTime = applyDateTime,
                    contractAbandonFee = abandonFee,
                    contractLateAbandonFee = abandonLateFee,
                    chargeAbandonFeeAsLate = isChargeAbandonFeeAsLate
                )
                // The provider builds the message from the fee and timing spec. The raw contract
                // id goes with the dialog and comes back through onCancellationConfirmed.
                val message = timeslotsProviderContract.getConfirmationMessage(confirmationMessageSpec).create(strings)
                viewState.showCancellationConfirmationDialog(message, type.id.value)
            }

            is TimeslotDetailsAction.Type.Repeat -> {
                // Открыть экран повтора смены
                Analytics.logEvent(TimeSlotRepeatShiftTapEvent(type.startDateTime.toLocalDate(), type.mode.name.lower()))
                val repeatScreen = screenFactory.createRepeatBookingScreen(type.booking)
                router.navigateTo(repeatScreen)
            }

            is TimeslotDetailsAction.Type.Accept -> {
                // Accept is only offered from a rendered Details state, and this cast relies on
                // that.
                val details = (lastKnownState as State.Details).details

                if (details.isConfirmationRequired) {
                    // A null confirmationHours is formatted as a count of 0; formatQuantity picks
                    // one of three plural resources for the count.
                    val confirmationDurationText = details.confirmationHours.let { value ->
                        strings.formatQuantity(
                            count = value ?: 0,
                            res1 = R.string.hours_1,
                            res24 = R.string.hours_2_4,
                            res50 = R.string.hours_5_0
                        )
                    }
                    viewState.openBookingConfirmationRules(
                        title = strings.getString(R.string.timeslot_confirmation_title),
                        message = strings.formatNamed(
                            R.string.timeslot_confirmation_text,
                            mapOf("hours" to confirmationDurationText)
                        ),
                        confirmButtonTitle = strings.getString(R.string.timeslot_confirmation_agree),
                        cancelButtonTitle = strings.getString(R.string.timeslot_confirmation_reject),
                    )
                } else {
                    router.navigateTo(screenFactory.createBookingScreen(type.booking))
                }
            }
        }
    }

    /**
     * The early return rejects repeated taps while an abandon request is running. doFinally clears
     * the flag after success, error or disposal, so the blocking progress is always hidden again.
     */
    fun onCancellationConfirmed(contractId: Long) {
        if (isCancelProgressVisible) return
        isCancelProgressVisible = true

        contractProvider.abandonContract(ContractId(contractId))
            .observeOnUi()
            .doFinally { isCancelProgressVisible = false }
            .subscribe(
                {
                    viewState.showContractCancelledMessage()
                },
                {
                    viewState.showContractCancellationErrorMessage()
                }
            )
            .disposeBeforeDetach()
    }

    /**
     * Calls cancelTimeslot for the booking's contract and then reloads the same timeslot, so on
     * success the screen shows the state after the change. booking.contractId must be non-null,
     * and the current state must be Details.
     */
    fun onConfirmBookingClicked() {
        val booking = (lastKnownState as State.Details).details.booking

        val loadNewState = timeslotDetailsProvider
            .getTimeslot(timeslotDetailsArg)
            .map<State> { State.Details(it) }

        timeslotsProviderContract
            .cancelTimeslot(booking.contractId!!)
            .andThen(loadNewState)
            .observeOnUi()
            .compose(
                DelayedProgressSingleTransformer(
                    showProgress = { viewState.showBlockingProgress(true) },
                    hideProgress = { viewState.showBlockingProgress(false) },
                )
            )
            .subscribe(
                { lastKnownState = it },
                { err ->
                    val apiErrorCode = (err as? ApiException)
                        ?.error?.errorCodes?.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR

                    // Only the first error code is checked. NETWORK_ERROR gets the network
                    // message, and every other code, including errors that are not an ApiException
                    // and map to UNKNOWN_ERROR, gets the generic message.
                    val errorMessage = when (apiErrorCode) {
                        ApiErrorCode.NETWORK_ERROR -> strings.getString(R.string.generic_network_error)
                        else -> strings.getString(R.string.generic_unknown_error)
                    }

                    viewState.showBookingConfirmationError(errorMessage)
                }
            )
            .disposeBeforeDetach()
    }

    /**
     * A Failure is first reset to Initial so the progress row replaces the retry row; otherwise
     * the current state is assigned back and re-rendered. On error, onErrorReturn reads
     * lastKnownState at that moment: from Initial it becomes Failure, while loaded details are
     * kept, so a failed background reload leaves the content unchanged.
     */
    private fun refresh() {
        refreshDisposable?.dispose()
        lastKnownState = if (lastKnownState is State.Failure) State.Initial(timeslotDetailsArg) else lastKnownState
        timeslotDetailsProvider.getTimeslot(timeslotDetailsArg)
            .map<State> { detail -> State.Details(detail) }
            .onErrorReturn { error -> if (lastKnownState is State.Initial) State.Failure(error) else lastKnownState }
            .observeOn(Schedulers.main)
            .subscribe { newState -> lastKnownState = newState }
            .also { refreshDisposable = it }
            .disposeBeforeDetach()
    }

    /**
     * Maps a state to the view model of rows, actions and abandon-fee text. Row order is fixed,
     * and listOfNotNull drops rows whose builder returns null. Details rendering also has side
     * effects: it starts the onboarding fetch and sends the analytics event, each at most once.
     */
    private fun renderState(state: State) {
        val viewModel = when (state) {
            is State.Initial -> {
                TimeslotDetailsView.State(listOf(ProgressItem), emptyList(), null)
            }

            is State.Details -> {
                // The fee is computed once per render and passed both to the reject button and to
                // the abandon-fee line, so both show the same amount.
                val abandonFee = computeFee(details = state.details)

                loadAfterContractOnboarding(state.details)
                trackViewedOnce(details = state.details)

                val adapterContents = listOfNotNull<ViewTypedAdapter>(
                    createConfirmationRow(
                        isCancelled = state.details.status is TimeslotDetails.Status.Cancelled,
                        confirmationState = state.details.confirmationState
                    ),
                    createPriceHeader(
                        slotFormattedCost = state.details.payment.format(currencyFormatUtils, strings),
                        data = state.details
                    ),
                    createHelpRow(),
                    createSlotRulesRow(state.details),
                    createIntervalRow(state.details),
                    createBuyoutRow(state.details),
                    createTransportRow(state.details),
                    createConfirmationDetailsRow(state.details.isConfirmationRequired),
                    createTagsRow(state.details),
                    createKeyPointRow(R.string.timeslots_details_label_start, state.details.startKeyPoint),
                    createKeyPointRow(R.string.timeslots_details_label_finish, state.details.finishKeyPoint),
                    createRouteNoteRow(state.details)
                )

                TimeslotDetailsView.State(
                    adapterContents,
                    buildActions(
                        details = state.details,
                        contractAbandonFee = abandonFee
                    ),
                    createAbandonFeeRow(
                        details = state.details,
                        fee = abandonFee
                    )
                )
            }

            is State.Failure -> {
                // The retry row's title depends on the error, with a separate title for banned
                // users.
                val retryItem = RetryItem(strings.getString(errorTitleRes(state.throwable)))
                TimeslotDetailsView.State(listOf(retryItem), emptyList(), null)
            }
        }
        updateMapPoint()
        viewState.update(viewModel)
    }

    /**
     * Each status gets its own set of buttons. For Active there can be up to three: confirm or
     * confirmed, depending on confirmationState; repeat when the slot is repeatable and has a
     * start point; and reject when contracts is not empty. Example: when isPositiveOrNotZero holds
     * for a fee of 150, the reject title uses the fee string with the formatted amount; when it
     * does not hold, the plain reject string is used. The cast to Active holds because that branch
     * only runs for Active status.
     */
    private fun buildActions(details: TimeslotDetailsData, contractAbandonFee: BigDecimal): List<TimeslotDetailsAction> {
        return when (details.status) {
            is TimeslotDetails.Status.Available -> {
                // Одна кнопка
                listOf(
                    TimeslotDetailsAction(
                        title = strings.getString(R.string.timeslots_details_btn_accept),
                        type = TimeslotDetailsAction.Type.Accept(details.booking)
                    )
                )
            }

            is TimeslotDetails.Status.Cancelled -> {
                // Проверяем, доступно ли повторное взятие отменённого слота
                if (details.isAbandonAllowed) {
                    // A cancelled slot can only be taken again when abandoning is allowed; the
                    // same Accept action as for an available slot is reused.
                    listOf(TimeslotDetailsAction(
                        title = strings.getString(R.string.timeslots_details_btn_accept),
                        type = TimeslotDetailsAction.Type.Accept(details.booking)
                    ))
                } else {
                    emptyList()
                }
            }

            is TimeslotDetails.Status.Active -> {
                // До трёх кнопок для активного слота/контракта
                listOf(
                    when (details.confirmationState) {
                        ContractConfirmationState.PENDING -> TimeslotDetailsAction(
                            title = strings.getString(R.string.timeslot_confirmation_confirm_btn),
                            type = TimeslotDetailsAction.Type.Confirm(details.booking.contractId!!)
                        )
                        ContractConfirmationState.CONFIRMED -> TimeslotDetailsAction(
                            title = strings.getString(R.string.timeslot_confirmation_state_confirmed),
                            type = TimeslotDetailsAction.Type.Confirmed
                        )
                        else -> null
                    },
                    if (details.isRepeatable && details.startKeyPoint != null)
                        TimeslotDetailsAction(
                            title = strings.getString(R.string.timeslots_details_btn_repeat),
                            type = TimeslotDetailsAction.Type.Repeat(
                                timeslotId = details.timeslotId,
                                startDateTime = details.startDateTime,
                                mode = details.mode,
                                booking = details.booking
                            )
                        )
                    else null,
                    if (details.contracts.isNotEmpty())
                        TimeslotDetailsAction(
                            title = if (contractAbandonFee.isPositiveOrNotZero())
                                strings.formatPairs(R.string.timeslots_details_btn_reject_fee, "amount" to currencyFormatUtils.format(contractAbandonFee))
                            else
                                strings.getString(R.string.timeslots_details_btn_reject),
                            type = TimeslotDetailsAction.Type.Reject(
                                id = (details.status as TimeslotDetails.Status.Active).id,
                                details = details
                            )
                        )
                    else null,
                ).filterNotNull()
            }

            is TimeslotDetails.Status.Finished -> {
                // Одна кнопка
                listOfNotNull(
                    if (details.isRepeatable)
                        TimeslotDetailsAction(
                            title = strings.getString(R.string.timeslots_details_btn_repeat),
                            type = TimeslotDetailsAction.Type.Repeat(
                                timeslotId = details.timeslotId,
                                startDateTime = details.startDateTime,
                                mode = details.mode,
                                booking = details.booking
                            )
                        )
                    else null,
                )
            }
        }
    }

    /**
     * The title falls back to the generic route-rules string. The URL falls back to the client
     * config's help URL, and orEmpty keeps it non-null when both are missing.
     */
    private fun createSlotRulesRow(details: TimeslotDetailsData) =
        SlotRulesItem(
            title = details.routeRules ?: strings.getString(R.string.read_route_rules),
            url = (details.helpUrl ?: appConfigProviderContract.getClientConfig().helpUrl).orEmpty()
        )

    /**
     * Returns no row when the slot has no tags.
     */
    private fun createTagsRow(details: TimeslotDetailsData): ViewTypedAdapter? =
        details.tags
            .takeIf { it.isNotEmpty() }
            ?.let { tags ->
                TagsItem(strings.getString(R.string.timeslots_details_label_tags), tags)
            }

    /**
     * Only USER_BANNED as the primary API code gets its own title; any other code, and any error
     * that is not an ApiException, maps to the unknown-error title.
     */
    private fun errorTitleRes(throwable: Throwable): Int {
        val apiError = (throwable as? ApiException)?.error
        val primaryCode = apiError?.primaryCode
        return when (primaryCode) {
            ApiErrorCode.USER_BANNED -> R.string.ban_title
            else -> R.string.error_unknown
        }
    }

    /**
     * A missing or zero buyout hides the row.
     */
    private fun createBuyoutRow(details: TimeslotDetailsData): IconMainHintItem? {
        return details.buyout
            ?.takeUnless { it.isZero() }
            ?.let { buyout ->
                IconMainHintItem(
                    iconResId = R.drawable.timeslots_details_ic_buyout,
                    main = currencyFormatUtils.format(buyout),
                    hint = strings.getString(R.string.timeslots_details_hint_buyout)
                )
            }
    }

    /**
     * Both ends are shown in the region's time zone. If the start date equals clock.today(), only
     * "start - finish" times are shown; otherwise the long date without year comes first, followed
     * by a comma and the times.
     */
    private fun createIntervalRow(details: TimeslotDetailsData): IconMainHintItem {
        val regionDateTimeZone = region.dateTimeZone
        val startDateTime = details.startDateTime.toDateTime(regionDateTimeZone)
        val finishDateTime = details.finishDateTime.toDateTime(regionDateTimeZone)

        val intervalTimeString = "${formatter.format(DateFormatter.Format.TIME, startDateTime)} - ${formatter.format(DateFormatter.Format.TIME, finishDateTime)}"
        val intervalString = when {
            // Сегодня
            clock.today() == startDateTime.toLocalDate() -> intervalTimeString
            // Другой день
            else -> formatter.formatDate(DateFormatter.Format.DATE_LONG_NO_YEAR, startDateTime.toLocalDate()) + ", " + intervalTimeString
        }
        return IconMainHintItem(
            iconResId = R.drawable.common_ic_clock,
            main = intervalString,
            hint = strings.getString(R.string.timeslots_details_hint_interval)
        )
    }

    /**
     * UNDEFINED gives no row; each known transport type gets its icon and its own label.
     */
    private fun createTransportRow(details: TimeslotDetailsData): IconMainItem? {
        return when (details.transportType) {
            TransportType.UNDEFINED -> {
                null
            }
            TransportType.BICYCLE -> {
                IconMainItem(details.transportType.transportIconRes(), strings.getString(R.string.timeslots_details_label_transport_bicycle))
            }
            TransportType.PEDESTRIAN -> {
                IconMainItem(details.transportType.transportIconRes(), strings.getString(R.string.timeslots_details_label_transport_pedestrian))
            }
            TransportType.VEHICLE -> {
                IconMainItem(details.transportType.transportIconRes(), strings.getString(R.string.timeslots_details_label_transport_vehicle))
            }
        }
    }

    /**
     * The row appears only when the key point and its name are both present; coordinates alone do
     * not produce a row.
     */
    private fun createKeyPointRow(titleStringResource: Int, keyPoint: GeoKeyPoint?) =
        keyPoint
            ?.name
            ?.let {
                TitleBodyItem(strings.getString(titleStringResource), it)
            }

    private fun createRouteNoteRow(details: TimeslotDetailsData) =
        details.routeNote
            ?.let { DescriptionItem(it) }

    /**
     * There is no header when the payment formats to null. In the title condition && binds tighter
     * than ||, so only Cancelled also requires isAbandonAllowed. Each payment detail's amount and
     * title go through the API template formatter.
     */
    private fun createPriceHeader(slotFormattedCost: String?, data: TimeslotDetailsData) =
        slotFormattedCost?.let { totalCost ->
            PriceHeaderViewItem(
                PriceHeaderViewItem.PaymentDetailText(
                    title = if (data.status is TimeslotDetails.Status.Active || data.status is TimeslotDetails.Status.Available || data.status is TimeslotDetails.Status.Cancelled && data.isAbandonAllowed) {
                        // Для активного, доступного или снова доступного отменённого слота заголовок не показывается
                        ""
                    } else {
                        strings.getString(R.string.route_details_earnings_total_title)
                    },
                    value = totalCost
                ),
                null,
                data.template?.let { apiTemplateFormatter.format(it, intervalFormat = DateFormatter.IntervalFormat.FULL) },
                isTotalsExpanded,
                data.paymentDetails.map {
                    PriceHeaderViewItem.PaymentSectionLine(
                        amount = apiTemplateFormatter.format(it.amount),
                        title = apiTemplateFormatter.format(it.title)
                    )
                },
                data.fullTariffDetails,
                false,
                0
            )
        }

    /**
     * Returns null until the onboarding fetch has stored a value; the success handler re-renders
     * so that this row appears.
     */
    private fun createHelpRow(): TitleHelpItem? {
        return contractOnboarding
            ?.let { TitleHelpItem(strings.getString(R.string.timeslots_details_help), it) }
    }

    /**
     * Given the four statuses handled in buildActions, the line appears only for Available or
     * Cancelled slots, only when abandoning is allowed and only when isPositiveOrNotZero holds for
     * the fee.
     */
    private fun createAbandonFeeRow(details: TimeslotDetailsData, fee: BigDecimal): String? {
        return if (fee.isPositiveOrNotZero() && details.status !is TimeslotDetails.Status.Active && details.status !is TimeslotDetails.Status.Finished && details.isAbandonAllowed) {
            strings.formatPairs(
                R.string.timeslots_details_hint_abandon_fee,
                "amount" to currencyFormatUtils.format(fee)
            )
        } else {
            null
        }
    }

    /**
     * Shown only for slots that need confirmation, together with the confirmation flow handled by
     * Accept.
     */
    private fun createConfirmationDetailsRow(isConfirmationEnabled: Boolean): ViewTypedAdapter? {
        if (!isConfirmationEnabled) return null

        return IconMainItem(
            iconResId = R.drawable.ic_detail_icon_question_mark_circle,
            main = strings.getString(R.string.timeslot_confirmation_details_row),
        )
    }

    /**
     * PENDING shows the hint only if the slot is not cancelled, NOT_CONFIRMED shows it in any
     * status, and every other state, including null, shows nothing.
     */
    private fun createConfirmationRow(isCancelled: Boolean, confirmationState: ContractConfirmationState?): ViewTypedAdapter? {
        return if ((confirmationState == ContractConfirmationState.PENDING && !isCancelled)
            || confirmationState == ContractConfirmationState.NOT_CONFIRMED) {
            ConfirmationItem(
                text = strings.getString(R.string.timeslot_confirmation_hint),
            )
        } else {
            null
        }
    }

    /**
     * Example: with applyDateTime at 12:00, at 11:59 the fee is 0. At 12:01 the fee is
     * contractAbandonFee, or contractLateAbandonFee when isChargeAbandonFeeAsLate is set. The now
     * parameter defaults to the clock, which is how renderState calls it.
     */
    private fun computeFee(details: TimeslotDetailsData, now: DateTime = clock.now()) = when {
        // С момента взятия смены до начала её действия - неустойка не взимается
        now.isBefore(details.applyDateTime) -> BigDecimal.ZERO

        // После начала действия смены проверяем, действует ли ещё обычная неустойка или уже позднего отказа
        !details.isChargeAbandonFeeAsLate -> details.contractAbandonFee
        else -> details.contractLateAbandonFee
    }

    /**
     * The fetch is keyed by the slot's timeslotId with ignoreViewed set. On success the result is
     * stored and the current state is rendered again; that render calls this method again, but the
     * guard stops a second fetch. On failure the error is only logged, and because the disposable
     * stays set, the fetch is not tried again.
     */
    private fun loadAfterContractOnboarding(details: TimeslotDetailsData) {
        if (
            contractOnboarding == null &&
            contractOnboardingDisposable == null
        ) {
            contractOnboardingDisposable = onboardingProvider
                .fetchNonViewedOnboarding(
                    displayLocation = OnboardingDisplayLocation.AfterContract(details.timeslotId),
                    ignoreViewed = true
                )
                .observeOn(Schedulers.main)
                .subscribe(
                    {
                        contractOnboarding = it
                        renderState(lastKnownState)
                    },
                    { e ->
                        Log.logError("Failed to load contract onboarding", e)
                    }
                )
        }
    }

    /**
     * The event is sent from the first Details render only. Available maps to AVAILABLE and every
     * other status to BOOKED, and the mode name is sent lowercased.
     */
    private fun trackViewedOnce(details: TimeslotDetailsData) {
        if (isAnalyticsSent) return
        isAnalyticsSent = true

        val status = when (details.status) {
            is TimeslotDetails.Status.Available -> TimeslotEventsStatus.AVAILABLE
            else -> TimeslotEventsStatus.BOOKED
        }
        val type = details.mode.name.lowercase()
        Analytics.logEvent(TimeSlotDetailsOpened(status, type))
    }
}
