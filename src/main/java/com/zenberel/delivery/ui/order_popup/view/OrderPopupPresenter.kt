/*
 * Shows a timed offer of one order or an order batch to a courier and turns the courier's choice
 * into a request to OrderPopupSource. When the view attaches, the presenter builds the full item
 * list and starts a 30 ms ticker. Each tick rebuilds only the action-button item, with its
 * remaining time and fill fraction, until the display end passes. Accept and reject both go out as
 * Rx requests with a 5-second timeout; the shared busy flag, the State value and the two
 * disposables decide what the timer, the back button and the dialogs may do. Every view!! call
 * assumes a view is attached.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import orderpopup.OrderPopupMvpPresenter
import orderpopup.OrderPopupMvpView
import app.list.items.ActionButtonsItem
import app.list.items.AddressItem
import app.list.items.DividerItem
import app.list.items.IconifiedItem
import app.list.items.MatterItem
import app.list.items.MoreAddressesItem
import app.list.items.PaymentItem
import app.list.items.SpaceItem
import app.list.items.SurgePricingItem
import walletitems.TitleItem
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.delivery.R
import colors.ColorProvider
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import schedulers.Schedulers
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPopupAcceptClicked
import ru.mibetec.model.analytics.events.OrderPopupAccepted
import ru.mibetec.model.analytics.events.OrderPopupDecisionTimeout
import ru.mibetec.model.analytics.events.OrderPopupRejectClicked
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import time.Clock
import elmerel.ElmeRelStatus
import templates.ApiTemplateFormatter
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Each instance serves one popup. Every branch on orderListItem accepts only Order or OrderBatch
 * and throws IllegalStateException for any other subtype; systemNotificationId names the
 * notification dismissed together with the window.
 */
class OrderPopupPresenter(
    private val courierProvider: CourierProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val orderPopup: OrderPopup,
    private val orderListItem: OrderListItem,
    private val orderPopupProvider: OrderPopupSource,
    private val systemWindowManager: OrderPopupWindowManager,
    private val systemNotificationsManager: SystemNotificationsManager,
    private val systemNotificationId: Int,
    private val clock: Clock,
    private val strings: Strings,
    private val colors: ColorProvider,
    private val apiTemplateFormatterContract: ApiTemplateFormatter
) : BasePresenter<OrderPopupMvpView>(), OrderPopupMvpPresenter {

    companion object {
        private const val ON_DEMAND_POPUP_TAG = "OrderPopup"
        /**
         * Applied to both the accept and the reject request; when it runs out, the error path
         * runs.
         */
        private const val REQUEST_TIMEOUT_SECONDS = 5L
    }

    /**
     * Records which screen is showing so that onBackPressed knows whether to open the
     * confirmation, return to the list or dismiss.
     */
    private enum class State {
        INFO,
        REJECT_CONFIRMATION,
        REJECT_COMPLETE,
        ACCEPT_COMPLETE
    }

    /**
     * True from subscription until doFinally of an accept or reject request. It drives the loading
     * look of the action item and stops both timeout handling and back presses.
     */
    private var busy = false
    /**
     * Set once the timer reaches zero, so a failed accept that was still in flight at expiry can
     * run the timeout handling afterwards.
     */
    private var timeExpired = false
    /**
     * Set in onViewAttached; while it is null, getSecondsSinceShown returns 0, so every click
     * guard rejects input.
     */
    private var shownAt: DateTime? = null

    private var timerDisposable: Disposable? = null
    /**
     * Holds only the latest accept or reject request; starting a new one replaces the reference.
     */
    private var actionDisposable: Disposable? = null

    private var state = State.INFO

    /**
     * Subscriptions are cancelled before the window closes, so a late timer tick or request
     * callback cannot reach a view that has gone.
     */
    private fun dismissPopup() {
        cancelSubscriptions()
        systemWindowManager.closeView(view!!.systemView)
        systemNotificationsManager.dismiss(systemNotificationId)
    }

    /**
     * Remaining time is counted from the injected clock to displayEnd, which must be non-null, and
     * can be negative once the end has passed. The clip fraction is elapsed divided by total,
     * clamped to 0..1: duration 30000 and remaining 12000 give (30000 - 12000) / 30000 = 0.6.
     */
    private fun buildPopupInfo(): ActionButtonsItem {
        val duration = orderPopup.displayDuration.millis // Duration of order popup display
        val remainingTimeMills = Duration(clock.now(), orderPopup.displayEnd!!).millis

        // A single order uses the orders_1 string. For a batch, formatQuantity picks one of the
        // three plural resources from orders.size.
        val actionText = when (orderListItem) {
            is Order -> strings.formatNamed(
                R.string.courier_on_demand_order_popup_take_btn,
                mapOf("orders" to strings.getString(R.string.orders_1))
            )

            is OrderBatch -> strings.formatNamed(
                R.string.courier_on_demand_order_popup_take_btn,
                mapOf(
                    "orders" to strings.formatQuantity(
                        orderListItem.orders.size,
                        R.string.orders_1,
                        R.string.orders_2_4,
                        R.string.orders_5_0
                    )
                )
            )

            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        return ActionButtonsItem(
            title = actionText,
            millisRemaining = remainingTimeMills,
            isLoading = busy,
            primaryButtonClipPercent = ((duration - remainingTimeMills).toFloat() / duration).coerceIn(0.0F, 1.0F),
            rejectActivityComment = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)
                ?.let { strings.formatPairs(R.string.order_taxi_rating_change_template, "diff" to it) }
        )
    }

    /**
     * Items are added in display order, and the action-button item comes last; setBusy and the
     * timer later swap in a new version of it through replaceItem.
     */
    private fun buildAdapterItems(): List<ViewTypedAdapter> = buildList<ViewTypedAdapter> {
        val title = when (orderListItem.orderListType) {
            OrderListItemType.ORDER -> strings.getString(R.string.courier_on_demand_order_popup_title)
            OrderListItemType.BATCH -> strings.getString(R.string.courier_on_demand_batch_popup_title)
        }
        TitleItem(title).let(::add)

        // The surge item is added only when the courier's increase percent is known and above
        // zero.
        courierProvider.courier
            ?.courierEntity?.earningsIncreasedPercent
            ?.takeIf { it > 0 }
            ?.let { SurgePricingItem(it, strings) }
            ?.let(::add)

        // A batch has no points earnings, so only the currency amount reaches the payment item.
        val currencyValue: BigDecimal?
        val pointsValue: BigDecimal?

        when (orderListItem) {
            is Order -> {
                currencyValue = orderListItem.onDemandCurrencyEarnings
                pointsValue = orderListItem.onDemandPointsEarnings
            }

            is OrderBatch -> {
                currencyValue = orderListItem.paymentAmount
                pointsValue = null
            }

            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        PaymentItem.create(
            currencyEarnings = currencyValue,
            bonusEarnings = pointsValue,
            travelTimeToFirstAddress = orderPopup.travelTimeToFirstAddress,
            currencyFormatUtils = currencyFormatUtils,
            strings = strings,
            acceptRatingDiff = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderAccept)
        ).let(::add)

        SpaceItem(8).let(::add)

        // For a single order, the first two addresses and the last are shown; index 2 becomes a
        // placeholder only when there are more than three. With 5 addresses, indices 0, 1 and 4
        // are shown, index 2 gives MoreAddressesItem(2, 4) and index 3 is skipped. With 3
        // addresses, index 2 equals count - 1 and matches the first branch, so all three are
        // shown.
        when (orderListItem) {
            is Order -> {
                val count = orderListItem.addresses.size
                orderListItem.addresses.forEachIndexed { index, address ->
                    when (index) {
                        0, 1, count - 1 -> {
                            AddressItem(
                                index,
                                orderListItem,
                                address,
                                strings,
                                apiTemplateFormatterContract,
                                colors.getColor(R.color.text_primary)
                            ).let(::add)
                        }

                        2 -> {
                            if (count > 3) {
                                MoreAddressesItem(index, count - 1).let(::add)
                            }
                        }
                    }
                }

            }

            is OrderBatch -> {
                // For a batch, only the first and last address points are shown, with a
                // placeholder at index 1 when there are more than two. With 2 points, index 1 is
                // the last point and is shown as an address.
                val count = orderListItem.addressPoints.size
                orderListItem.addressPoints.forEachIndexed { index, addressPoint ->
                    when (index) {
                        0, count - 1 -> {
                            // Finds the first address, in any order of the batch, whose id is
                            // listed in the point. first() throws NoSuchElementException if none
                            // matches. The owning order is passed as null because the point may
                            // span several orders.
                            val address = orderListItem.orders.flatMap { it.addresses }.first { addressPoint.addressIds.contains(it.id) }
                            AddressItem(
                                index,
                                null,
                                address,
                                strings,
                                apiTemplateFormatterContract,
                                colors.getColor(R.color.text_primary)
                            ).let(::add)
                        }

                        1 -> {
                            if (count > 2) {
                                MoreAddressesItem(index, count - 1).let(::add)
                            }
                        }
                    }
                }
            }

            else -> {}
        }

        SpaceItem(8).let(::add)

        DividerItem(colors.getColor(R.color.divider)).let(::add)

        SpaceItem(8).let(::add)

        val publicClientName = when (orderListItem) {
            is Order -> {
                orderListItem.publicClientName
            }

            is OrderBatch -> {
                // Takes distinct non-null names and joins at most three. With names A, B, A, C, D
                // the result is "A, B, C, ...", because joinToString appends its default
                // truncation marker.
                orderListItem.orders.mapNotNull { it.publicClientName }.distinct().joinToString(separator = ", ", limit = 3)
            }

            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        // A null or blank name leaves out the person row entirely.
        if (!publicClientName.isNullOrBlank()) {
            IconifiedItem(DetailIcon.PERSON, publicClientName).let(::add)
        }

        MatterItem(orderListItem, strings).let(::add)

        val buyout = when (orderListItem) {
            is Order -> orderListItem.buyout
            is OrderBatch -> orderListItem.buyoutAmount
            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        // The buyout row appears only when an amount exists and is not zero.
        if (buyout != null && buyout.isNotZero()) {
            SpannableStringBuilder().apply {
                val formattedAmount = currencyFormatUtils.format(buyout)
                append(strings.getFormattedString(R.string.order_popup_buyout, formattedAmount))

                // The first occurrence of the formatted amount inside the built message is the
                // range made bold.
                val start = indexOf(formattedAmount)
                val end = start + formattedAmount.length

                setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
                .let { SpannedString(it) }
                .let { IconifiedItem(DetailIcon.CART, it) }
                .let(::add)
        }

        SpaceItem(8).let(::add)

        buildPopupInfo().let(::add)
    }

    /**
     * Returns null for popups that are not on-demand or when there is no change. Positive values
     * get an explicit sign: 5 becomes "+5", while -3 and 0 stay "-3" and "0".
     */
    private fun formatRatingChange(baseChange: Int?): String? {
        if (!isOnDemand() || baseChange == null) return null

        return if (baseChange > 0) {
            "+$baseChange"
        } else {
            baseChange.toString()
        }
    }

    /**
     * Formats the ban length in hours with plural forms, falling back to an empty string when
     * there are no rules or no duration.
     */
    private fun formatBanDuration(): String {
        return orderPopup
            .elmeRelRules
            ?.banDuration
            ?.hours
            ?.let { strings.formatQuantity(it, R.string.hours_1, R.string.hours_2_4, R.string.hours_5_0) } ?: ""
    }

    /**
     * Counts whole seconds from shownAt using the system time rather than the injected clock. The
     * click handlers use it as a one-second guard against taps made as the popup appears.
     */
    private fun getSecondsSinceShown(): Int {
        val shownAt = shownAt ?: return 0
        val now = DateTime.now()
        return Seconds.secondsBetween(shownAt, now).seconds
    }

    private fun isOnDemand(): Boolean {
        return orderPopup.type == OrderPopupType.ON_DEMAND
    }

    /**
     * Rebuilds the list before accepting so the action item exists to show the loading state. The
     * accept still goes through the one-second guard in onAcceptClicked.
     */
    private fun showInfoAndAccept() {
        state = State.INFO
        view!!.showItems(buildAdapterItems())
        onAcceptClicked()
    }

    /**
     * Sends the reject request directly, without the one-second guard that the click handlers
     * apply.
     */
    private fun showInfoAndReject() {
        state = State.INFO
        view!!.showItems(buildAdapterItems())
        rejectOrder()
    }

    /**
     * When a request is in flight, expiry only records the flag and leaves the outcome to that
     * request's callbacks. Otherwise a ban is assumed exactly when rejectionsUntilBan is 1,
     * meaning this timeout used the last allowed rejection.
     */
    private fun onTimeExpired() {
        Log.logDebugWithTag(ON_DEMAND_POPUP_TAG, "Order popup time expired")
        timeExpired = true
        if (!busy) {
            Analytics.logEvent(OrderPopupDecisionTimeout)
            showRejectComplete(ElmeRelStatus(orderPopup.elmeRelRules?.rejectionsUntilBan == 1))
        }
    }

    /**
     * A success stops the timer and shows the dialog with the server's ban status. Any error,
     * including the 5-second timeout, also stops the timer and derives the status locally from
     * rejectionsUntilBan. The silent flag suppresses the dialog in both cases.
     */
    private fun rejectOrder(silent: Boolean = false) {
        actionDisposable = orderPopupProvider
            .getEjectionBanStatus(orderPopup)
            .timeout(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { setBusy(true) }
            .doOnSuccess { timerDisposable?.dispose() }
            .doFinally { setBusy(false) }
            .subscribe(
                { status ->
                    if (!silent) {
                        showRejectComplete(status)
                    }
                },
                { error ->
                    Log.logErrorWithTag(ON_DEMAND_POPUP_TAG, "Failed to reject order", error)
                    timerDisposable?.dispose()

                    if (!silent) {
                        val lastAllowedRejection = orderPopup.elmeRelRules?.rejectionsUntilBan == 1
                        showRejectComplete(ElmeRelStatus(lastAllowedRejection))
                    }
                }
            )
    }

    /**
     * Rebuilds the action item so its loading indicator follows the flag.
     */
    private fun setBusy(isBusy: Boolean) {
        busy = isBusy
        view!!.replaceItem(buildPopupInfo())
    }

    /**
     * The open button routes to order details or batch details by type and then dismisses the
     * popup; the close button only dismisses.
     */
    private fun showOrderTaken() {
        state = State.ACCEPT_COMPLETE
        view!!.showDialog(
            OrderPopupDialog(
                icon = OrderPopupDialog.Icon.SUCCESS,
                title = when (orderListItem) {
                    is Order -> strings.getString(R.string.order_popup_taken_dialog_title)
                    is OrderBatch -> strings.getString(R.string.order_popup_batch_taken_dialog_title)
                    else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                },
                message = strings.getString(R.string.order_popup_taken_dialog_message),
                negativeButton = OrderPopupDialog.Button(
                    title = when (orderListItem) {
                        is Order -> strings.getString(R.string.order_popup_taken_dialog_open_order_button)
                        is OrderBatch -> strings.getString(R.string.order_popup_batch_taken_dialog_open_order_button)
                        else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                    }
                ) {
                    when (val listItem = orderListItem) {
                        is Order -> view!!.openOrderDetails(listItem)
                        is OrderBatch -> view!!.openOrderBatch(listItem)
                        else -> throw IllegalStateException("Unexpected class: ${listItem.javaClass.simpleName}")
                    }
                    dismissPopup()
                },
                positiveButton = OrderPopupDialog.Button(
                    title = strings.getString(R.string.order_popup_taken_dialog_close_button)
                ) { dismissPopup() },
                activityChangeComment = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderAccept)
                    ?.let { strings.formatPairs(R.string.order_taxi_rating_change_template, "diff" to it) }
            )
        )
    }

    /**
     * The message comes from the ban when the status says the courier is banned, otherwise from
     * the activity decrease. It is null when neither applies, for example on a popup that is not
     * on-demand.
     */
    private fun showRejectComplete(status: ElmeRelStatus?) {
        state = State.REJECT_COMPLETE

        val message = if (status?.isCourierBanned == true) {
            strings.getFormattedString(R.string.order_popup_reject_complete_dialog_banned_message, formatBanDuration())
        } else {
            formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)?.let {
                strings.formatPairs(
                    R.string.order_popup_reject_complete_dialog_activity_decreased_message,
                    "diff" to it
                )
            }
        }

        view!!.showDialog(
            OrderPopupDialog(
                icon = OrderPopupDialog.Icon.WARNING,
                title = when (orderListItem) {
                    is Order -> strings.getString(R.string.order_popup_reject_complete_dialog_title)
                    is OrderBatch -> strings.getString(R.string.order_popup_batch_reject_complete_dialog_title)
                    else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                },
                message = message,
                positiveButton = OrderPopupDialog.Button(
                    strings.getString(R.string.order_popup_reject_complete_dialog_confirm_button)
                ) { dismissPopup() },
                negativeButton = null,
                activityChangeComment = null
            )
        )
    }

    /**
     * The message states the ban length and the rejections left after this one: rejectionsUntilBan
     * 3 shows "2". Without rules there is no message. Reject returns to the list and sends the
     * request, and the other button returns to the list and accepts.
     */
    private fun showRejectConfirmation() {
        state = State.REJECT_CONFIRMATION

        view!!.showDialog(
            OrderPopupDialog(
                icon = OrderPopupDialog.Icon.WARNING,
                title = strings.getString(R.string.order_popup_reject_confirmation_dialog_title),
                message = orderPopup.elmeRelRules?.let {
                    strings.getFormattedString(
                        R.string.order_popup_reject_confirmation_dialog_message,
                        formatBanDuration(),
                        (it.rejectionsUntilBan - 1).toString()
                    )
                },
                negativeButton = OrderPopupDialog.Button(
                    title = strings.getString(R.string.order_popup_reject_confirmation_dialog_reject_button)
                ) { showInfoAndReject() },
                positiveButton = OrderPopupDialog.Button(
                    title = when (orderListItem) {
                        is Order -> strings.getString(R.string.order_popup_reject_confirmation_dialog_accept_button)
                        is OrderBatch -> strings.getString(R.string.order_popup_batch_reject_confirmation_dialog_accept_button)
                        else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                    }
                ) { showInfoAndAccept() },
                activityChangeComment = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)?.let {
                    strings.formatPairs(R.string.order_taxi_rating_change_template, "diff" to it)
                }
            )
        )
    }

    /**
     * Ticks at 30 ms from time zero on the main thread and keeps using the view passed in here.
     * When remaining time reaches zero, the expiry is handled once and the ticker disposes itself;
     * before that, each tick refreshes the action item.
     */
    override fun onViewAttached(view: OrderPopupMvpView) {
        Log.logDebugWithTag(ON_DEMAND_POPUP_TAG, "Order popup displayed")
        shownAt = DateTime.now()
        view.showItems(buildAdapterItems())
        timerDisposable = Observable.interval(0L, 30L, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.mainThread())
            .subscribe {
                val popupInfo = buildPopupInfo()
                if (popupInfo.millisRemaining <= 0L) {
                    onTimeExpired()
                    timerDisposable?.dispose()
                } else {
                    view.replaceItem(popupInfo)
                }
            }
    }

    /**
     * Accepting is done by closing the popup through the source. The timer stops in doOnComplete,
     * before the success callback shows the taken dialog.
     */
    override fun onAcceptClicked() {
        if (getSecondsSinceShown() < 1) return

        Log.logDebugWithTag(ON_DEMAND_POPUP_TAG, "Order popup accept clicked")
        Analytics.logEvent(OrderPopupAcceptClicked)

        actionDisposable = orderPopupProvider
            .close(orderPopup)
            .timeout(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { setBusy(true) }
            .doOnComplete { timerDisposable?.dispose() }
            .doFinally { setBusy(false) }
            .subscribe(
                {
                    Analytics.logEvent(OrderPopupAccepted)
                    showOrderTaken()
                },
                { error ->
                    Log.logErrorWithTag(ON_DEMAND_POPUP_TAG, "Failed to accept order", error)
                    // doFinally runs after this callback, so busy is still true here and is
                    // cleared by hand. If the time ran out while the accept was pending, the
                    // skipped timeout handling then runs. If it has not run out, the timer keeps
                    // going and the courier can tap again.
                    view!!.vibrate()

                    if (timeExpired) {
                        busy = false
                        onTimeExpired()
                    }
                }
            )
    }

    override fun updateLayout() {
        systemWindowManager.updateViewLayout(view!!.systemView)
    }

    /**
     * Opens the confirmation only; nothing is sent until the courier confirms there.
     */
    override fun onRejectClicked() {
        if (getSecondsSinceShown() < 1) return

        Log.logDebugWithTag(ON_DEMAND_POPUP_TAG, "Order popup reject clicked")
        Analytics.logEvent(OrderPopupRejectClicked)
        showRejectConfirmation()
    }

    override fun cancelSubscriptions() {
        timerDisposable?.dispose()
        actionDisposable?.dispose()
    }

    /**
     * Input is ignored during the first second and while a request is pending. Back in the list
     * acts like a reject tap, back in the confirmation returns to the list, and back on either
     * result dialog dismisses the popup.
     */
    override fun onBackPressed() {
        if (getSecondsSinceShown() < 1) return
        Log.logDebugWithTag(ON_DEMAND_POPUP_TAG, "Order popup back clicked")

        if (busy) return

        when (state) {
            State.INFO -> {
                Analytics.logEvent(OrderPopupRejectClicked)
                showRejectConfirmation()
            }

            State.REJECT_CONFIRMATION -> {
                // Returns to the list without touching the timer, which has kept running under the
                // dialog.
                state = State.INFO
                view!!.showItems(buildAdapterItems())
            }

            State.REJECT_COMPLETE -> {
                dismissPopup()
            }

            State.ACCEPT_COMPLETE -> {
                dismissPopup()
            }
        }
    }
}
