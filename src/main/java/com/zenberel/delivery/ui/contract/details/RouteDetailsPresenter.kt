/*
 * Drives the route details screen. Each time a view attaches, it subscribes to contract updates,
 * starts a refresh, and registers a push callback. Every Loaded result is turned into list items
 * by the mapper. On the first Loaded result it also starts one onboarding fetch, and that fetch
 * rebuilds the items when it emits. The fields onboarding, hasPendingArrival and
 * lastContractResult are the shared state that applyContract and showContractCancellation read.
 * User actions either navigate through router and screenFactory, or call a repository and turn the
 * outcome into a view message.
 */
package com.zenberel.delivery.ui.contract.details

import android.os.Handler
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.ContractState as ContractResult
import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.CancellationConfirmationMessageSpec
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import io.reactivex.disposables.Disposable
import navigation.Router
import kotlin.properties.Delegates
import my.delivery.R
import contracts.ContractId
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import schedulers.Schedulers
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import onboarding.Onboarding
import results.SetArrivedAtStartPointResult

class RouteDetailsPresenter(
    private val contractRepositoryContract: ContractProvider,
    private val timeslotProvider: TimeslotsProviderContract,
    private val strings: Strings,
    private val manualAssignProvider: ManualAssignRepository,
    private val mapper: ContractItemsMapper,
    private val onboardingProvider: OnboardingSource,
    private val mainThreadHandler: Handler,
    private val globalPushHandlerContract: GlobalPushHandlerContract,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val screenFactory: RouteDetailsScreenFactory,
    private val router: Router,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<RouteDetailsView>() {

    /**
     * Stays null until the onboarding fetch emits; openOnboarding dereferences it with !!, so it
     * must only be reached after an emission.
     */
    private var onboarding: Onboarding? = null
    private var onboardingSubscription: Disposable? = null

    /**
     * Read only when items are built, so a change through setHasPendingArrival shows up on the
     * next Loaded result or onboarding emission, not at once.
     */
    private var hasPendingArrival = false

    /**
     * Every assignment, even of the same value, forwards the flag to viewState.setLoading, so the
     * spinner follows updateRoute's start and doFinally.
     */
    private var isContractUpdating by Delegates.observable(false) { _, _, newValue ->
        viewState.setLoading(newValue)
    }
    /**
     * Only Loaded renders anything; other states are just stored, and showContractCancellation
     * depends on the stored value being Loaded.
     */
    private var lastContractResult by Delegates.observable<ContractResult>(ContractResult.Idle) { _, _, newValue ->
        if (newValue is ContractResult.Loaded) {
            applyContract(newValue.contract)
            // Runs after the items are already shown without onboarding, so the list appears
            // without waiting for the fetch.
            preloadOnboarding(newValue.contract)
        } else if (newValue is ContractResult.Idle) {
        }
    }

    override fun onAttachView(view: RouteDetailsView) {
        super.onAttachView(view)

        subscribeForRoute()
        updateRoute()
        // The push callback is registered only while a view is attached and is removed in
        // onDetachView.
        globalPushHandlerContract.addCallback(pushListener)
    }

    override fun onDetachView(view: RouteDetailsView) {
        super.onDetachView(view)

        globalPushHandlerContract.removeCallback(pushListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        onboardingSubscription?.dispose()
    }

    private fun preloadOnboarding(contract: DetailedContract) {
        // Both checks make the fetch start at most once per presenter; the subscription is
        // disposed only in onDestroy, so it survives detach and reattach.
        if (onboarding == null && onboardingSubscription == null) {
            val onboardingLocation = OnboardingDisplayLocation.AfterContract(contract.timeSlotId)
            val continuousObserve = true

            onboardingSubscription = onboardingProvider
                .fetchNonViewedOnboarding(onboardingLocation, continuousObserve)
                .observeOn(Schedulers.mainThread())
                .subscribe(
                    {
                        // Later emissions from the continuous observation replace the stored
                        // onboarding and rebuild with the contract captured on the first load.
                        onboarding = it
                        applyContract(contract)
                    },
                    { Log.logError("Failed to load contract onboarding", it) }
                )
        }
    }

    private fun applyContract(contract: DetailedContract) {
        val items = mapper.buildContractItems(contract, onboarding, hasPendingArrival)
        viewState.showItems(items)
    }

    /**
     * Disposed before detach, so each attach from onAttachView opens a fresh subscription instead
     * of stacking duplicates.
     */
    private fun subscribeForRoute() {
        contractRepositoryContract.subscribeForContractUpdates()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe(
                { lastContractResult = it },
                {
                    // A stream error ends this subscription, so no further contract results arrive
                    // until the view attaches again.
                    Log.logErrorWithTag("RouteDetailsPresenter", "error updating contract", it)

                    viewState.showMessage(
                        strings.getString(R.string.error),
                        strings.getString(R.string.error_unknown)
                    )
                }
            )
            .disposeBeforeDetach()
    }

    private fun updateRoute() {
        // Drops overlapping refreshes: a retry or push arriving while one is in flight is ignored
        // rather than queued.
        if (isContractUpdating) {
            return
        }

        isContractUpdating = true

        contractRepositoryContract.update()
            .observeOnUi()
            // clears the updating flag
            .doFinally { isContractUpdating = false }
            .subscribe(
                { },
                {
                    // A network error shows the connection error and is not logged. Any other error is
                    // logged and shown as a generic error.
                    if ((it as? ApiException)?.error?.codes?.contains(ApiErrorCode.NETWORK_ERROR) == true) {
                        viewState.showConnectionError()
                    } else {
                        Log.logErrorWithTag("RouteDetailsPresenter", "failure after contract update", it)

                        viewState.showMessage(
                            strings.getString(R.string.error),
                            strings.getString(R.string.error_unknown)
                        )
                    }
                }
            )
            .disposeBeforeDetach()
    }

    private fun requestCourierLocation() {
        // The emitted location and any error are both discarded; the call is made only for its
        // side effect in the provider.
        locationTrackingProvider.acquireCurrentLocation()
            .subscribe({ }, { })
            .disposeQuietly()
    }

    private fun onArrivalFailure(e: Throwable) {
        // Any thrown error is shown as the Unknown outcome (the generic unknown-error text) and
        // then logged.
        onArrivalSuccess(SetArrivedAtStartPointResult.Unknown)
        Logger2.logException(e)
    }

    private fun onArrivalSuccess(result: SetArrivedAtStartPointResult) {
        // Maps each outcome to a message, e.g. FarAwayFromPoint gives the "check-in failed, too
        // far" string, while Success gives null.
        val stringResId = when (result) {
            is SetArrivedAtStartPointResult.Success -> null
            is SetArrivedAtStartPointResult.NoActiveContract -> R.string.error_modern_courier_has_no_active_contract
            is SetArrivedAtStartPointResult.UnableToPerform -> R.string.error_modern_unable_to_perform
            is SetArrivedAtStartPointResult.FarAwayFromPoint -> R.string.checkin_failed_too_far_message
            is SetArrivedAtStartPointResult.NoInternet -> R.string.generic_no_internet
            is SetArrivedAtStartPointResult.Unknown -> R.string.error_unknown
        }

        // A null resource id means Success. Only then is the arrival success shown.
        if (stringResId == null) {
            viewState.showArrivalSuccess()
        } else {
            viewState.showArrivalFailure(strings.getString(stringResId))
        }
    }

    fun openFullTariffDetails(details: FullTariffDetails) {
        router.navigateTo(screenFactory.openTariffDetails(details))
    }

    /**
     * Only stores the flag; the view is not redrawn here.
     */
    fun setHasPendingArrival(newValue: Boolean) {
        hasPendingArrival = newValue
    }

    /**
     * Goes through the same in-flight guard, so tapping retry during a running update does
     * nothing.
     */
    fun retryUpdate() {
        updateRoute()
    }

    fun openRouteList() {
        router.navigateTo(screenFactory.openRouteRules())
    }

    fun onManualAssignOrdersClicked() {
        router.navigateTo(screenFactory.createManualAssignScreen())
    }

    fun onAddPointClicked() {
        router.navigateTo(screenFactory.createAddContractPointScreen())
    }

    fun openOnboarding() {
        // Throws if called before onboarding has loaded.
        router.navigateTo(screenFactory.openOnboarding(onboarding!!))
    }

    fun openHelpUrl(url: String) {
        router.navigateTo(
            screenFactory.openWebPage(
                url,
                strings.getString(R.string.help_contracts_title),
                strings.getString(R.string.error)
            )
        )
    }

    fun startCourierTracking() {
        // The location request is fire-and-forget, so navigation does not wait for it.
        requestCourierLocation()
        router.navigateTo(screenFactory.openHelpScreen())
    }

    fun onConfirmArrivalPressed() {
        manualAssignProvider.setArrivedAtStartPoint()
            .observeOnUi()
            .subscribe(this::onArrivalSuccess, this::onArrivalFailure)
            .disposeBeforeDetach()
    }

    fun onContractCancellationAccepted(contractId: Long) {
        // The contract id arrives as a raw Long (the value showContractCancellation passed to the
        // view) and is wrapped again here.
        contractRepositoryContract.abandonContract(ContractId(contractId))
            .observeOnUi()
            .subscribe(
                {
                    // On success the contract and courier are refreshed before the message is
                    // shown; the contract refresh uses the no-notification update path.
                    contractRepositoryContract.updateWithoutNotification()
                    courierProvider.refreshCourier()

                    viewState.showMessage(
                        strings.getString(R.string.route_cancel_success_title),
                        strings.getString(R.string.route_cancel_success_message)
                    )
                },
                {
                    // Splits network errors from the rest like updateRoute, but nothing is logged
                    // here.
                    if ((it as? ApiException)?.error?.codes?.contains(ApiErrorCode.NETWORK_ERROR) == true) {
                        viewState.showConnectionError()
                    } else {
                        viewState.showMessage(
                            strings.getString(R.string.error),
                            strings.getString(R.string.error_unknown)
                        )
                    }
                }
            )
            .disposeBeforeDetach()
    }

    fun showContractCancellation(contractId: ContractId) {
        val state = lastContractResult
        // Throws IllegalStateException unless a Loaded result has been received, so the view must
        // offer cancellation only after items have been shown.
        check(state is ContractResult.Loaded) { "should not be called when entity is null" }

        val entity = state.contract

        // The view gets the built text plus the id's raw value, which comes back through
        // onContractCancellationAccepted.
        viewState.showCancellationWarning(timeslotProvider.getConfirmationMessage(
            CancellationConfirmationMessageSpec(
                entity.startDateTime,
                entity.abandonFeeApplyDateTime ?: entity.startDateTime,
                entity.partialCancelCompensation,
                entity.fullCancelCompensation,
                entity.isCancelFullCompensation
            )
        ).create(strings), contractId.value)
    }

    /**
     * Registered only between attach and detach, so pushes received while no view is attached
     * trigger no refresh.
     */
    private val pushListener = object: GlobalPushHandlerContract.PushCallback {
        override fun handle(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            if (pushNotification.type == NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE) {
                // Posted to the main thread handler so that updateRoute, its flag and its view
                // calls run on the main thread, whatever thread delivers the push.
                mainThreadHandler.post { updateRoute() }
            }
            // The same action is returned for every notification, including the one that triggered
            // a refresh.
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

}
