/*
 * Presenter for the screen that shows one order batch. When a view attaches, it combines the batch
 * snapshot stream with the version-history stream, starts an update that falls back to the cache,
 * and starts a one-second ticker that refreshes once the last state is older than the configured
 * polling interval. Each combined emission is stored in `networkResource`, `orderBatch` and
 * `batchFilter`, then rendered as a list of view items plus one action button. The user-action
 * handlers read the stored `orderBatch`, so most of them expect batch data to have arrived
 * already. `detachView` clears the stored state so the next attach starts fresh.
 */
package com.zenberel.delivery.ui.order_batch

import clipboard.TextCopier
import com.zenberel.delivery.ui.order_batch.items.address.AddressViewItem
import com.zenberel.delivery.ui.order_batch.items.address_point.AddressPointViewItem
import com.zenberel.delivery.ui.order_batch.items.details_item.DetailsItemViewItem
import com.zenberel.delivery.ui.order_batch.items.payment.PaymentViewItem
import com.zenberel.delivery.ui.order_batch.items.section_title.SectionTitleViewItem
import com.zenberel.delivery.ui.order_batch.items.space.SpaceViewItem
import versionhistory.OrderVersionHistory as DemandPolygon
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Single
import schedulers.Schedulers
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.network_resource.durationSince
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.BatchDetailsOpenedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_batch.local.AddressPoint
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_batch.local.OrderBatchLoadingException
import ru.mibetec.model.order_batch.local.OrderBatchState
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItemType
import timezone.TimeZoneProvider
import templates.ApiTemplateFormatter
import time.Clock

/**
 * `orderBatchListRefreshId` may be null and is passed unchanged to `hideItem` and into log text.
 */
class OrderBatchDetailsPresenter(
    private val orderBatchId: Long,
    private val orderBatchListRefreshId: RefreshId?,
    private val orderBatchProvider: OrderBatchProviderContract,
    private val orderListItemsProvider: OrderListProvider,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val appConfigProvider: AppConfigSource,
    private val clipboardProvider: TextCopier,
    private val timeZoneProvider: TimeZoneProvider,
    private val dateFormatter: DateFormatter2,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val clock: Clock
) : BasePresenter<OrderBatchDetailsView>() {

    /**
     * Built once at construction from the numeric id. The same text is used as the screen title
     * and as the text copied to the clipboard.
     */
    private val orderBatchIdText = strings.getFormattedString(R.string.order_batch_id_format_short, orderBatchId)
    /**
     * Last resource state from the combined stream. It is null before the first emission and after
     * detach, and while it is null the periodic ticker does nothing.
     */
    private var networkResource: NetworkResource.State? = null
    /**
     * Last non-null batch received. Null means no batch has arrived yet, which is how the first
     * update is detected. The accept and abandon handlers force-unwrap it.
     */
    private var orderBatch: OrderBatch? = null
    /**
     * Latest `DemandPolygon` from the history stream. It is consulted only for ACTIVE batches, to
     * mark addresses as in the filter.
     */
    private var batchFilter: DemandPolygon? = null
    /**
     * Keeps the `hideItem` call to at most once per presenter instance, even across repeated
     * AVAILABLE emissions. `detachView` does not reset it.
     */
    private var openTracked = false
    /**
     * While true, `updateActionButtons` shows progress instead of any button.
     */
    private var updateInProgress = false

    /**
     * Called from `onNewBatchData` only for AVAILABLE batches. It hides this batch in the order
     * list under the given refresh id.
     */
    private fun logAvailableOrderBatchView(batch: OrderBatch) {
        if (!openTracked) {
            openTracked = true
            val disposable = orderListItemsProvider.hideItem(batch.id, OrderListItemType.BATCH, orderBatchListRefreshId)
                .subscribe(
                    {
                        Log.logDebug("Tracked order batch details open, $orderBatchId $orderBatchListRefreshId")
                    },
                    { error ->
                        Log.logError("Failed to track order batch details open, $orderBatchId $orderBatchListRefreshId", error)
                    }
                )
            disposeQuietly(disposable)
        }
    }

    /**
     * A successful update needs no handling here, because new data reaches the screen through
     * `observeOrderBatch` in `subscribeToData`. This subscription only decides which critical
     * error closes the screen.
     */
    private fun performInitialUpdate() {
        orderBatchProvider.updateOrderBatch(orderBatchId)
            .observeOn(Schedulers.main())
            .onErrorResumeNext { updateError ->
                // A batch that was not found is not taken from the cache
                if (updateError is OrderBatchLoadingException && updateError.error is OrderBatchState.Done) {
                    // If the cache lookup also fails, the original update error is re-raised
                    // instead of the cache error, so the message reflects the update failure.
                    Single.error<OrderBatch>(updateError)
                } else {
                    // If we just can't load the batch data (network error or something):
                    // 1. Try to rescue and extract cached batch if it exists
                    // 2. Or if a cached batch doesn't exist, close the screen and show warning with this update error
                    orderBatchProvider.getCachedOrderBatch(orderBatchId)
                        .onErrorResumeNext { Single.error<OrderBatch>(updateError) }
                }
            }
            .subscribe(
                { batch ->
                    // Nothing to do here, just update will happen
                },
                { error ->
                    val errorState = toLoadingError(error)
                    // Done shows the not-found message, Idle shows the no-internet message, and
                    // Failed shows the unknown-error message. All three lead to a closing error.
                    val errorMessage = when (errorState) {
                        is OrderBatchState.Done -> strings.getString(R.string.order_batch_details_warning_not_found)
                        is OrderBatchState.Idle -> strings.getString(R.string.order_batch_details_warning_no_internet_critical)
                        is OrderBatchState.Failed -> strings.getString(R.string.order_batch_details_warning_unknown_error_critical)
                    }
                    view!!.displayCriticalClosingError(errorMessage)
                }
            ).also {
                // The subscription is registered through `BasePresenter`'s `addDisposable`, as
                // every subscription in this class is.
                addDisposable(it)
            }
    }

    /**
     * The button is chosen from the batch status. For example, an AVAILABLE batch with 3 orders
     * gets an accept title whose "orders_count" is `formatQuantity(3, …)`, which picks one of the
     * three plural resources.
     */
    private fun updateActionButtons(batch: OrderBatch) {
        if (updateInProgress) {
            view!!.showProgress()
        } else {
            when (batch.status) {
                OrderBatch.Status.AVAILABLE -> {
                    val actionButton = OrderBatchDetailsActionButton(
                        strings.formatNamed(R.string.order_batch_details_accept_button, mapOf("orders_count" to strings.formatQuantity(batch.orders.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0))),
                        strings.getString(R.string.order_batch_details_accept_description),
                        OrderBatchDetailsActionButton.Style.PRIMARY,
                        OrderBatchDetailsActionButton.Action.ACCEPT
                    )
                    view!!.showActionButton(actionButton)
                }
                OrderBatch.Status.ACTIVE -> {
                    if (batch.isAbandonAvailable) {

                        // The abandon title gets the fee appended only when the fee is non-null
                        // and non-zero. For example, if `format` yields "150", the title ends with
                        // " (-150)". A zero or null fee leaves the plain title.
                        val convertedString = StringBuilder()
                        val title = strings.formatNamed(R.string.order_batch_details_abandon_button, mapOf("orders_count" to strings.formatQuantity(batch.orders.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0)))
                        convertedString.append(title)

                        val abandonFee = batch.abandonFee
                        if (abandonFee != null && abandonFee.isNotZero()) {
                            val abandonFeeText = currencyFormatUtils.format(abandonFee)
                            convertedString.append(" (-$abandonFeeText)")
                        }

                        val actionButton = OrderBatchDetailsActionButton(
                            convertedString.toString(),
                            null,
                            OrderBatchDetailsActionButton.Style.DANGER,
                            OrderBatchDetailsActionButton.Action.ABANDON
                        )
                        view!!.showActionButton(actionButton)
                    } else {
                        // An ACTIVE batch whose `isAbandonAvailable` is false shows no button.
                        view!!.hideActionButton()
                    }
                }
                else -> {
                    view!!.hideActionButton()
                }
            }
        }
    }

    /**
     * Rebuilds the whole item list on every call. The order is: payment item, one item per
     * `fullDetails` entry, a 12-unit blank space, a 1-unit divider, then the address sections.
     */
    private fun refreshDetails(batch: OrderBatch) {
        val list = mutableListOf<ViewTypedAdapter>()

        // Details section
        list.add(
            PaymentViewItem(
                batch,
                currencyFormatUtils,
                strings
            )
        )
        list.addAll(
            batch.fullDetails.map {
                DetailsItemViewItem(
                    it,
                    apiTemplateFormatter
                )
            }
        )
        list += SpaceViewItem(12, SpaceViewItem.Style.BLANK_SPACE)
        list += SpaceViewItem(1, SpaceViewItem.Style.HORIZONTAL_DIVIDER)

        // Address Points list
        fun addAddressPointItems(addressPoints: List<AddressPoint>) {
            addressPoints.forEach { addressPoint ->
                val addressPointIndex = batch.addressPoints.indexOf(addressPoint)

                list += AddressPointViewItem(addressPointIndex, addressPoint)

                // Each address id is resolved to the first order containing it and to that order's
                // matching address. Pairs missing either one are dropped, so an id found in no
                // order produces no row.
                val addresses = addressPoint.addressIds.map { addressId ->
                    val order = batch.orders.firstOrNull { order ->
                        order.addresses.any { it.id == addressId }
                    }
                    val address = order?.addresses?.firstOrNull { it.id == addressId }
                    Pair(order, address)
                }.filter { it.first != null && it.second != null }

                addresses.forEach { (order, address) ->
                    val date = addressPoint.time.withZone(timeZoneProvider.getCurrentDateTimeZone())
                    // Only ACTIVE batches can mark an address as in the filter. It is true when
                    // `forOrder` on the stored polygon returns non-null, and false while no
                    // polygon is stored.
                    val isInFilter = when (batch.status) {
                        OrderBatch.Status.AVAILABLE -> false
                        OrderBatch.Status.ACTIVE -> batchFilter?.forOrder(order!!) != null
                        OrderBatch.Status.COMPLETED -> false
                        OrderBatch.Status.CANCELED -> false
                    }

                    list += AddressViewItem(
                        addressPoint,
                        address!!,
                        order!!,
                        date,
                        dateFormatter,
                        currencyFormatUtils,
                        isInFilter,
                        strings
                    )
                }
            }
        }

        // Non-ACTIVE batches list all points in their original order. ACTIVE batches group the
        // points into completed, active and planned sections, in that order. Each section has a
        // title and a trailing 16-unit space, and an empty section is left out entirely.
        when (batch.status) {
            OrderBatch.Status.AVAILABLE,
            OrderBatch.Status.COMPLETED,
            OrderBatch.Status.CANCELED -> {
                addAddressPointItems(batch.addressPoints)
                list += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
            }
            OrderBatch.Status.ACTIVE -> {
                batch.addressPoints.filter { it.status == AddressPoint.Status.COMPLETED }.let {
                    if (it.isNotEmpty()) {
                        list += SectionTitleViewItem(
                            strings.getString(R.string.order_batch_details_completed_section)
                        )
                        addAddressPointItems(it)
                        list += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
                    }
                }
                batch.addressPoints.filter { it.status == AddressPoint.Status.ACTIVE }.let {
                    if (it.isNotEmpty()) {
                        list += SectionTitleViewItem(
                            strings.getString(R.string.order_batch_details_active_section)
                        )
                        addAddressPointItems(it)
                        list += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
                    }
                }
                batch.addressPoints.filter { it.status == AddressPoint.Status.PLANNED }.let {
                    if (it.isNotEmpty()) {
                        list += SectionTitleViewItem(
                            strings.getString(R.string.order_batch_details_planned_section)
                        )
                        addAddressPointItems(it)
                        list += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
                    }
                }
            }
        }

        // Copied with `toList` so the view receives a list that this method no longer holds.
        view!!.showItems(list.toList())
    }

    /**
     * Details and action buttons are both redrawn on every batch emission.
     */
    private fun renderBatch(batch: OrderBatch) {
        refreshDetails(batch)
        updateActionButtons(batch)
    }

    /**
     * Every second on the main scheduler, the ticker compares the time since the stored state with
     * `pollingInterval` from the client config. For example, with a 30-second interval and a state
     * that is 31 seconds old, an update is started. A null duration skips the tick.
     */
    private fun schedulePeriodicUpdate() {
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.main())
            .subscribe {
                networkResource?.let { resourceState ->
                    val now = clock.getNow()
                    val durationSinceUpdate = resourceState.durationSince(now)
                    if (durationSinceUpdate != null) {
                        if (durationSinceUpdate.isLongerThan(appConfigProvider.getClientConfig().pollingInterval)) {
                            orderBatchProvider.updateOrderBatch(orderBatchId)
                                .observeOn(Schedulers.main())
                                .subscribe(
                                    {
                                        // Nothing to do here
                                    },
                                    { error ->
                                        val errorState = toLoadingError(error)
                                        // Only a Done result closes the screen here. Idle and
                                        // Failed results from periodic updates are ignored
                                        // silently.
                                        if (errorState == OrderBatchState.Done) {
                                            // Periodic update can only initiate critical close
                                            val errorMessage = strings.getString(R.string.order_batch_details_warning_not_found)
                                            view!!.displayCriticalClosingError(errorMessage)
                                        }
                                    }
                                ).also {
                                    addDisposable(it)
                                }
                        }
                    }
                }
            }
            .also { disposable ->
                addDisposable(disposable)
            }
    }

    /**
     * `combineLatest` emits only after both streams have emitted at least once, then again on each
     * emission from either one. Nothing is rendered until the history stream has produced a value.
     */
    private fun subscribeToData() {
        val batch = orderBatchProvider.observeOrderBatch(orderBatchId)
        val batchFilters = orderVersionHistoryProvider.observeHistory()
        Observable.combineLatest(batch, batchFilters, ::combineBatchSources)
            .observeOn(Schedulers.main())
            .subscribe(::onNewBatchData)
            .also { disposable ->
                addDisposable(disposable)
            }
    }

    private fun combineBatchSources(
        networkResource: NetworkResource.Snapshot<OrderBatch>,
        batchFilter: DemandPolygon
    ): Triple<NetworkResource.State, OrderBatch?, DemandPolygon> {
        // The snapshot is split into its state and its nullable payload so that `onNewBatchData`
        // can destructure all three.
        return Triple(networkResource.state, networkResource.payload, batchFilter)
    }

    /**
     * The loading indicator follows every emission, even when the payload is null.
     */
    private fun onNewBatchData(data: Triple<NetworkResource.State, OrderBatch?, DemandPolygon>) {
        val (resourceState, batch, polygon) = data

        if (resourceState.isLoading) {
            view!!.showLoadingIndicator()
        } else {
            view!!.hideLoadingIndicator()
        }

        // State and polygon are stored before the payload check. An emission without a batch still
        // updates the ticker's reference time, while the previous `orderBatch` is kept.
        networkResource = resourceState
        batchFilter = polygon

        if (batch != null) {
            // True only while no batch has been stored, so `showMap` runs once per attach cycle.
            // `detachView` sets `orderBatch` back to null.
            val isFirstUpdate = (orderBatch == null)
            if (isFirstUpdate) {
                // When loaded first batch then enable map
                view!!.showMap()
            }

            orderBatch = batch
            if (batch.status == OrderBatch.Status.AVAILABLE) {
                logAvailableOrderBatchView(batch)
            }
            renderBatch(batch)

            // The wake lock is held while the batch is ACTIVE, released for any other status, and
            // released again on detach.
            if (batch.status == OrderBatch.Status.ACTIVE) {
                view?.acquireWakeLock()
            } else {
                view?.releaseWakeLock()
            }
        }
    }

    /**
     * Takes the state carried by `OrderBatchLoadingException`. Any other throwable, or an
     * exception whose `error` is null, becomes `Failed` wrapping the throwable.
     */
    private fun toLoadingError(throwable: Throwable): OrderBatchState {
        return ((throwable as? OrderBatchLoadingException)?.error) ?: OrderBatchState.Failed(throwable)
    }

    fun onOrdersClicked() {
        view!!.openAbandonOrderBatch(orderBatchId)
    }

    /**
     * Reached after the ACCEPT confirmation and requires `orderBatch` to be set. Progress appears
     * on subscribe, and `doFinally` hides it after success, error or disposal. The accepted result
     * itself is not used, and only a success dialog is shown.
     */
    fun onAcceptConfirmed() {
        val batch = orderBatch!!

        orderBatchProvider.acceptOrderBatch(batch.id)
            .observeOn(Schedulers.main())
            .doOnSubscribe {
                view!!.showProgress()
            }
            .doFinally {
                view!!.hideProgressDialog()
            }
            .subscribe(
                {
                    view!!.showAlertDialog(
                        strings.getString(R.string.order_batch_details_accept_success_title),
                        strings.getString(R.string.order_batch_details_accept_success_message)
                    )
                },
                { error ->
                    view!!.showErrorMessage(
                        strings.getString(R.string.order_batch_details_accept_fail_generic)
                    )
                }
            )
            .also {
                addDisposable(it)
            }
    }

    /**
     * ACCEPT only asks for confirmation. ABANDON builds a warning whose fee text follows the same
     * non-null, non-zero rule as the abandon button.
     */
    fun onActionButtonClicked(actionButton: OrderBatchDetailsActionButton) {
        when (actionButton.action) {
            OrderBatchDetailsActionButton.Action.ACCEPT -> {
                view!!.showConfirmDialog(
                    strings.getString(R.string.order_batch_details_accept_warning_title),
                    strings.getString(R.string.order_batch_details_accept_warning_message),
                    strings.getString(R.string.order_batch_details_accept_warning_confirm),
                    strings.getString(R.string.order_batch_details_accept_warning_cancel)
                )
            }
            OrderBatchDetailsActionButton.Action.ABANDON -> {
                val message = orderBatch!!.let { batch ->
                    val abandonFee = batch.abandonFee
                    if (abandonFee != null && abandonFee.isNotZero()) {
                        strings.formatNamed(
                            R.string.order_batch_details_abandon_warning_message_with_fee,
                            mapOf(
                                "abandon_fee" to currencyFormatUtils.format(abandonFee)
                            )
                        )
                    } else {
                        strings.getString(R.string.order_batch_details_abandon_warning_message_without_fee)
                    }
                }

                view!!.displayAbandonWarningDialog(
                    strings.getString(R.string.order_batch_details_abandon_warning_title),
                    message,
                    strings.getString(R.string.order_batch_details_abandon_warning_confirm),
                    strings.getString(R.string.order_batch_details_abandon_warning_cancel)
                )
            }
        }
    }

    /**
     * Selecting an address does nothing for AVAILABLE batches. Otherwise, the order containing the
     * address id is opened.
     */
    fun onAddressSelected(addressId: String) {
        val batch = orderBatch

        if (batch?.status == OrderBatch.Status.AVAILABLE) return

        val order = batch?.orders?.find { order ->
            order.addresses.any { it.id == addressId }
        }

        view!!.openOrderDetails(
            order = order!!
        )
    }

    fun onInfoClicked() {
        view!!.closeScreen()
    }

    /**
     * Unlike the periodic update, this manual refresh reports Idle and Failed as non-critical
     * messages. Done still closes the screen.
     */
    fun onRefreshButtonClicked() {
        orderBatchProvider.updateOrderBatch(orderBatchId)
            .observeOn(Schedulers.main())
            .subscribe(
                {
                    // Nothing to do here, just wait for update
                },
                { error ->
                    val errorState = toLoadingError(error)
                    if (errorState == OrderBatchState.Done) {
                        view!!.displayCriticalClosingError(
                            strings.getString(R.string.order_batch_details_warning_not_found)
                        )
                    } else if (errorState == OrderBatchState.Idle) {
                        view!!.showErrorMessage(
                            strings.getString(R.string.order_batch_details_warning_no_internet_non_critical)
                        )
                    } else if (errorState is OrderBatchState.Failed) {
                        view!!.showErrorMessage(
                            strings.getString(R.string.order_batch_details_warning_unknown_error_non_critical)
                        )
                    }
                }
            )
            .also {
                addDisposable(it)
            }
    }

    fun onCopyIdClicked() {
        clipboardProvider.copy(orderBatchIdText)
        view!!.showSuccessMessage(strings.getString(R.string.copied_to_clipboard))
    }

    /**
     * Analytics is logged on every attach. The data subscription starts before the initial update,
     * so update results reach an existing subscriber, and the ticker starts last.
     */
    override fun attachView(view: OrderBatchDetailsView) {
        super.attachView(view)
        Analytics.logEvent(BatchDetailsOpenedEvent(orderBatchId))

        subscribeToData()
        performInitialUpdate()
        schedulePeriodicUpdate()
        view.setTitle(orderBatchIdText)
    }

    override fun detachView() {
        // The wake lock is released before `super.detachView()`, while the view is still
        // available. The cleared fields make the ticker idle and let `showMap` run again on the
        // next attach.
        view?.releaseWakeLock()
        networkResource = null
        orderBatch = null
        batchFilter = null
        super.detachView()
    }
}
