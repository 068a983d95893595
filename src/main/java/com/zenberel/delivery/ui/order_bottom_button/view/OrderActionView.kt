/*
 * Renders an order's bottom action panel from an ActionButton model and turns button taps into
 * check-in, departure, arrival and dialog flows. Assigning actionButton rebinds every text,
 * visibility and background, then runs updateRunnable once. startUpdates and stopUpdates switch
 * updatesEnabled and the 100 ms main-thread loop that redraws the deadline or paid-waiting timer.
 * Clicks dispatch on actionButtonType to the OrderActionsPresenter, the check-in and location
 * providers, the hosting OrderDetailsActivity or the ActionButtonCallback. The lateinit presenter
 * and providers must be assigned before a click reaches them. Location errors are shown only while
 * updatesEnabled is true.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.zenberel.delivery.ui.order_bottom_button.ActionButton
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import com.zenberel.delivery.ui.order_bottom_button.BottomButtonAction
import com.zenberel.delivery.ui.order_bottom_button.ButtonType
import com.zenberel.delivery.ui.order_bottom_button.DepartTimerState
import com.zenberel.delivery.ui.orders.CheckInErrorPresenter
import com.zenberel.delivery.ui.orders.LocationErrorHandler
import com.zenberel.delivery.ui.orders.OrderActionsPresenter
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import databinding.OrderActionViewBinding
import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.noUnsubscribe
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewDpToPx
import ru.mibetec.base.utils.withDelayedProgressDialog
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderChangesDecline
import ru.mibetec.model.analytics.events.OrderPointCloseButtonTap
import ru.mibetec.model.analytics.events.OrderPointDepartureButtonTap
import ru.mibetec.model.analytics.events.OrderPointFailedDeliveryButtonTapEvent
import ru.mibetec.model.analytics.events.OrderPointArrivedButtonTapEvent
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.checkin.local.OfflineRequestException
import ru.mibetec.model.location.LocationTrackingProvider
import time.Clock
import clock.ClockProvider

class OrderActionView :
    LinearLayout {
    /**
     * Inflated with this view as parent, so the layout's children are attached directly to this
     * LinearLayout.
     */
    private val binding = OrderActionViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Every "now" used by the timers and by the initial model's lastUpdateDateTime comes from this
     * clock, so the countdown math and the model's timestamps share one time source.
     */
    private val clock: Clock = ClockProvider

    /**
     * Assigned in both constructors by casting the context, so inflating this view under any other
     * context type fails with ClassCastException.
     */
    private val orderDetailsActivity: OrderDetailsActivity

    private val textPrimaryColor: Int = getColor(context, R.color.text_primary)
    private val textSecondaryColor: Int = getColor(context, R.color.text_secondary)
    private val errorColor: Int = getColor(context, R.color.error)

    /**
     * Only updateRunnable is ever posted here, so removeCallbacks(updateRunnable) clears every
     * pending redraw.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var actionButtonCallback: ActionButtonCallback? = null

    lateinit var orderExecutionManager: OrderActionsPresenter

    lateinit var checkInProvider: CheckInProvider

    lateinit var locationTrackingProvider: LocationTrackingProvider

    /**
     * Starts false, so a model assigned before startUpdates draws once and does not keep polling;
     * it also decides whether location errors from a tap are shown.
     */
    private var updatesEnabled: Boolean = false

    /**
     * The initial model has no texts and its last update time is set to construction time, so
     * every optional view stays hidden until a real model is assigned.
     */
    var actionButton: ActionButton = ActionButton("", clock.now())
        set(value) {
            field = value
            // The top description is shown only for non-blank text, so null and whitespace-only
            // strings both hide it.
            binding.descriptionTopView.isVisible = !value.descriptionTopText.isNullOrBlank()
            binding.descriptionTopView.text = value.descriptionTopText

            // Only the Dismiss state lets the user select and copy the top description text.
            binding.descriptionTopView.setTextIsSelectable(value.actionButtonType is BottomButtonAction.Dismiss)
            // Dismiss, Call and OrderChanges show the top text in the primary color; every other
            // state, including a null type, falls back to the secondary color.
            val color = when (value.actionButtonType) {
                is BottomButtonAction.Dismiss, is BottomButtonAction.Call,
                is BottomButtonAction.OrderChanges -> textPrimaryColor
                else -> textSecondaryColor
            }
            binding.descriptionTopView.setTextColor(color)

            binding.mainButtonTextView.text = value.mainButtonText
            binding.additionalButton.text = value.additionalButtonText

            binding.mainButton.isVisible = !value.mainButtonText.isNullOrBlank()
            binding.additionalButton.isVisible = !value.additionalButtonText.isNullOrBlank()
            // The when over ButtonType has no else, so adding a new ButtonType makes this
            // expression fail to compile until a drawable is chosen here.
            binding.mainButton.setBackgroundResource(
                when (value.mainButtonType) {
                    ButtonType.NORMAL -> R.drawable.circle_corners_green_button
                    ButtonType.IMPORTANT -> R.drawable.circle_corners_red_button
                    ButtonType.DARK -> R.drawable.circle_corners_dark_button
                },
            )

            // The middle button exists only when the model carries a spec; its text and background
            // are taken from the spec only in that case.
            binding.middleActionButton.setVisibleOrGone(value.middleButtonSpec != null)
            value.middleButtonSpec?.let {
                binding.middleActionButton.text = it.text
                binding.middleActionButton.setBackgroundResource(it.background)
            }

            binding.textView.text = value.text
            binding.titleView.text = value.title

            binding.textView.isVisible = !value.text.isNullOrBlank()
            binding.titleView.isVisible = !value.title.isNullOrBlank()

            // This reads actionButton, which already holds the new value because the field is
            // assigned first in this setter.
            bindAcceptRules()

            // Redraws the timer views for the new model right away. This runnable does not check
            // updatesEnabled, so any loop it schedules is cancelled again while updates are stopped.
            updateRunnable.run()
            if (!updatesEnabled) handler.removeCallbacks(updateRunnable)
        }

    /**
     * Both constructors finish through init() after all property initializers have run, so binding
     * and updateRunnable already exist when the listeners are attached.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orderDetailsActivity = context as OrderDetailsActivity
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        orderDetailsActivity = context as OrderDetailsActivity
        init()
    }

    /**
     * Every run first removes its own pending post, so calls from the setter, startUpdates and
     * postDelayed never stack into two parallel loops. Both timer views are hidden up front and
     * each branch shows only what it needs. Without a timer model the method returns without
     * rescheduling. The DurationTimer branch also ends the loop, because bindStatusInfo does not
     * post again.
     */
    private val updateRunnable: Runnable = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            binding.countdownTimeView.visibility = GONE
            binding.countdownDescriptionView.visibility = GONE

            val timer = actionButton.actionTimerModel ?: return
            val nowDate = clock.now()
            when (timer) {
                is ActionButton.TimerModel.DeadlineTimer -> updateCountdown(timer, nowDate)
                is ActionButton.TimerModel.DurationTimer -> bindStatusInfo(timer)
                is ActionButton.TimerModel.PaidWaitingTimer -> bindTimerInfo(timer, nowDate)
            }
        }
    }

    fun setActionButtonCallback(callback: ActionButtonCallback) {
        // At most one callback is kept; a later call replaces it. Until one is set, the taps that
        // delegate to it do nothing.
        actionButtonCallback = callback
    }

    /**
     * This stops the redraw loop and mutes location error dialogs for requests that are still
     * running.
     */
    fun stopUpdates() {
        updatesEnabled = false
        handler.removeCallbacks(updateRunnable)
    }

    /**
     * Running at once redraws immediately. For Deadline and PaidWaiting timers this also starts
     * the 100 ms loop.
     */
    fun startUpdates() {
        updatesEnabled = true
        updateRunnable.run()
    }

    /**
     * The next redraw is posted before the maxDisplayedDuration check. A hidden countdown
     * therefore keeps polling and appears by itself once it enters the window. Example: max 30 min
     * and deadline 45 min away, so the views stay hidden and reappear at 30 min left. A null
     * targetDateTime returns before posting and ends the loop.
     */
    private fun updateCountdown(timerModel: ActionButton.TimerModel.DeadlineTimer, nowDate: DateTime) {
        val targetDate = timerModel.targetDateTime ?: return
        handler.postDelayed(updateRunnable, 100)
        // Joda's Duration(start, end) is end minus start, so this is the time left and turns
        // negative after the deadline. A negative value is never longer than the maximum, so an
        // overdue countdown is always shown.
        val timeDuration = Duration(nowDate, targetDate)
        timerModel.maxDisplayedDuration?.let {
            if (timeDuration.isLongerThan(it)) return
        }

        binding.countdownTimeView.visibility = VISIBLE
        binding.countdownDescriptionView.visibility = VISIBLE
        when (val type = timerModel.type) {
            is DepartTimerState.UntilFine -> {
                // Once the fine deadline has passed, the time view is hidden and only the
                // description remains, in the error color, saying the fine was administered.
                if (nowDate.isAfter(targetDate)) {
                    binding.countdownTimeView.setTextColor(errorColor)
                    binding.countdownTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    binding.countdownTimeView.visibility = GONE

                    binding.countdownDescriptionView.setTextColor(errorColor)
                    binding.countdownDescriptionView.setText(R.string.depart_fine_administered)
                } else {
                    binding.countdownTimeView.setTextColor(textPrimaryColor)
                    binding.countdownTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

                    binding.countdownDescriptionView.setTextColor(textPrimaryColor)
                    binding.countdownDescriptionView.setText(R.string.depart_fine_countdown)
                }
                // The 16 dp top padding applies only when the time view was hidden above, so the
                // description does not sit flush against the buttons.
                val paddingTop = if (binding.countdownTimeView.visibility != VISIBLE) {
                    16
                } else {
                    0
                }
                binding.countdownDescriptionView.setPaddings(top = viewDpToPx(this, paddingTop))
                // This overrides the VISIBLE set earlier, so the description appears only when a
                // depart penalty fee exists. The time view stays as decided above.
                binding.countdownDescriptionView.setVisibleOrGone(type.isDepartPenaltyFeeExists)
            }
            is DepartTimerState.UntilDateEnd -> {
                val travelDuration = type.travelDuration
                // Lateness is measured against lateDateTime when the model has one, and otherwise
                // against the countdown target itself.
                val result = type.lateDateTime ?: targetDate

                // Joda Duration(start, end) is end minus start, so this is the time elapsed since
                // the last update. Subtracting it removes the elapsed time. Example: now 12:00,
                // last update 11:58, travel 10 min, threshold 12:10. Then 12:00 + 10 min - 2 min =
                // 12:08, which is before 12:10, so the courier counts as on time.
                val lastUpdateDifference = Duration(actionButton.lastUpdateDateTime, nowDate)
                // Without a travel duration, the courier is late only once now has passed the
                // threshold.
                val isCourierLate = if (travelDuration != null) {
                    nowDate
                        .plus(travelDuration)
                        .minus(lastUpdateDifference)
                        .isAfter(result)
                } else {
                    nowDate.isAfter(result)
                }
                if (isCourierLate) {
                    binding.countdownTimeView.setTextColor(errorColor)
                    binding.countdownTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)

                    binding.countdownDescriptionView.setTextColor(errorColor)
                    // The courier counts as late but the target is not reached yet: "late" once
                    // the target has passed, otherwise "behind".
                    if (nowDate.isAfter(targetDate)) {
                        binding.countdownDescriptionView.setText(R.string.countdown_late)
                    } else {
                        binding.countdownDescriptionView.setText(R.string.countdown_behind)
                    }
                } else {
                    binding.countdownTimeView.setTextColor(textPrimaryColor)
                    binding.countdownTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    // On time: the description is either hidden or shows the on-time text in the
                    // primary color.
                    if (timerModel.isRegularDescriptionHidden) {
                        binding.countdownDescriptionView.visibility = GONE
                    } else {
                        binding.countdownDescriptionView.setTextColor(textPrimaryColor)
                        binding.countdownDescriptionView.setText(R.string.countdown_on_time)
                    }
                }
            }
        }
        // The text is the signed time left, so after the deadline format receives a negative
        // duration.
        binding.countdownTimeView.text = format(timeDuration)
    }

    /**
     * The listeners read actionButton at click time, so they always act on the latest assigned
     * model, not the one present at init.
     */
    private fun init() {
        orientation = VERTICAL
        binding.mainButton.setOnClickListener { handleButtonClick() }
        binding.middleActionButton.setOnClickListener {
            // A middle tap is ignored when the current model has no spec, even if the button was
            // briefly visible.
            actionButton.middleButtonSpec?.let {
                actionButtonCallback?.onMiddleAction(it.type)
            }
        }
        binding.additionalButton.setOnClickListener { handleAdditionalButtonClick() }
    }

    private fun handleButtonClick() {
        // The main button's action depends on the current state. Wait departs after logging an
        // analytics event, Depart only resends pending check-ins, and Navigate reports arrival at
        // the first address. Call and Dismiss go to the activity; several states go to the
        // callback's onSecondaryAction.
        when (actionButton.actionButtonType) {
            is BottomButtonAction.Wait -> {
                Analytics.logEvent(OrderPointDepartureButtonTap(actionButton.orderId))
                handleDepartClick(actionButton)
            }
            is BottomButtonAction.Depart -> resendCheckIns(actionButton.orderId)
            is BottomButtonAction.Skip -> handleFinishClick(actionButton)
            is BottomButtonAction.Arrive -> actionButtonCallback?.onSecondaryAction(actionButton)
            is BottomButtonAction.Navigate -> {
                // Navigate requires addressActions to be non-null and non-empty; only the first
                // entry is used.
                val addressActionId = actionButton.addressActions!![0].addressId
                sendPointArrival(addressActionId, actionButton.orderId)
            }
            is BottomButtonAction.Finish, is BottomButtonAction.Cancel,
            is BottomButtonAction.OrderChanges, is BottomButtonAction.TapToGoTutorialTap,
            -> actionButtonCallback?.onSecondaryAction(actionButton)
            is BottomButtonAction.Call -> orderDetailsActivity.onCallClick()
            BottomButtonAction.Dismiss -> orderDetailsActivity.onDismissClick()
            // A null type leaves the main button without an action.
            null -> Unit
        }
    }

    private fun handleAdditionalButtonClick() {
        // The additional button is active for OrderChanges, Skip, Finish, TapToGoTutorialTap and
        // Cancel; every other state, including null, ignores it.
        when (actionButton.actionButtonType) {
            is BottomButtonAction.OrderChanges -> {
                Analytics.logEvent(OrderChangesDecline(actionButton.orderId))
                orderExecutionManager.confirmAbandon(context, actionButton.orderId)
            }
            is BottomButtonAction.Skip -> {
                Analytics.logEvent(OrderPointFailedDeliveryButtonTapEvent(actionButton.orderId))
                // Skip on the additional button reports a failed delivery for the first address.
                // It first refreshes the location near that address, then opens the check-in
                // issues screen with the result's location value.
                val action = actionButton.addressActions!![0]
                locationTrackingProvider.prepareCheckInLocation(
                    action.addressLatitude,
                    action.addressLongitude
                )
                    .observeOnUi()
                    .compose(
                        DelayedProgressSingleDialogTransformer(
                            context,
                            context.getString(R.string.checkin_error_refreshing_location)
                        )
                    )
                    .subscribe(
                        { result ->
                            orderExecutionManager.openCheckInIssues(
                                context as AppCompatActivity,
                                actionButton.orderId,
                                action.addressId,
                                result.value
                            )
                        },
                        {
                            // When updates were stopped before the request failed, for example
                            // because the screen left the foreground, the error is dropped without
                            // a dialog.
                            if (updatesEnabled) {
                                LocationErrorHandler().handleError(it, CheckInErrorPresenter(context))
                            }
                        }
                    )
                    .noUnsubscribe()
            }
            is BottomButtonAction.Finish, is BottomButtonAction.TapToGoTutorialTap,
            is BottomButtonAction.Cancel,
            -> actionButtonCallback?.onPrimaryAction(actionButton)
            is BottomButtonAction.Depart, is BottomButtonAction.Navigate,
            is BottomButtonAction.Arrive, is BottomButtonAction.Wait,
            is BottomButtonAction.Call, BottomButtonAction.Dismiss, null,
            -> { /* do nothing */ }
        }
    }

    /**
     * The duration is fixed by the model and no redraw is posted, so this timer is drawn once and
     * does not tick.
     */
    private fun bindStatusInfo(timerModel: ActionButton.TimerModel.DurationTimer) {
        binding.countdownTimeView.setTextColor(textPrimaryColor)
        binding.countdownTimeView.text = format(timerModel.duration)
        binding.countdownTimeView.visibility = VISIBLE

        binding.countdownDescriptionView.setTextColor(textSecondaryColor)
        binding.countdownDescriptionView.text = timerModel.description
        binding.countdownDescriptionView.visibility = VISIBLE
    }

    private fun bindTimerInfo(
        timerModel: ActionButton.TimerModel.PaidWaitingTimer,
        nowDate: DateTime,
    ) {
        val startPaidWaitingDateTime = timerModel.startPaidWaitingDateTime
        // abs() keeps the elapsed paid waiting time positive even if the start lies in the future.
        // Example: start 11:55 and now 12:00 gives 5 min; start 12:05 also gives 5 min.
        val duration = Duration(startPaidWaitingDateTime, nowDate).abs()

        binding.countdownTimeView.text = format(duration)
        binding.countdownTimeView.visibility = VISIBLE
        binding.countdownTimeView.setTextColor(textPrimaryColor)

        binding.countdownDescriptionView.text = timerModel.description
        binding.countdownDescriptionView.visibility = VISIBLE
        binding.countdownDescriptionView.setTextColor(textSecondaryColor)

        // Posting again makes the waiting time tick about every 100 ms until stopUpdates or a
        // model without this timer.
        handler.postDelayed(updateRunnable, 100)
    }

    private fun handleDepartClick(actionButton: ActionButton) {
        // One address departs at once. With several, the user picks one in a dialog, and the
        // choice returns through continueActionOnAddress, which departs only while the type is
        // still Wait. The cast requires the list to be an ArrayList at runtime.
        val addressActions = actionButton.addressActions!!

        if (addressActions.size == 1) {
            sendAddressDepart(actionButton.orderId, addressActions[0].addressId)
        } else {
            showAddressSelection(
                context.getString(R.string.where_would_you_go),
                addressActions as ArrayList<AddressAction>,
            )
        }
    }

    /**
     * The departure starts only after all pending check-ins for the order have been flushed. An
     * offline failure shows a dedicated message and is not logged; any other failure is logged and
     * shows the generic departure error.
     */
    private fun sendAddressDepart(orderId: String, addressId: String) {
        checkInProvider.flushPendingCheckIns(orderId)
            .observeOnUi()
            .withDelayedProgressDialog(context)
            .subscribe(
                { startAddressDepart(addressId, orderId) },
                {
                    val isOffline = it is OfflineRequestException
                    val message = if (isOffline) {
                        R.string.order_details_offline_check_in_failed_to_resend_before_depart
                    } else {
                        R.string.start_depart_failed
                    }
                    if (!isOffline) Logger2.logException(it)
                    context.showAlertDialogWithCallbacksAndDefaults(
                        icon = AlertIcon.ErrorIcon,
                        message = context.getString(message),
                    )
                },
            )
    }

    /**
     * Skip uses the same split as departure: one address goes straight to continueActionOnAddress,
     * several open the selection dialog first.
     */
    private fun handleFinishClick(action: ActionButton) {
        val addressActions = action.addressActions!!

        if (addressActions.size == 1) {
            continueActionOnAddress(addressActions[0].addressId)
        } else {
            showAddressSelection(
                context.getString(R.string.what_address_you_want_to_finish),
                addressActions as ArrayList<AddressAction>,
            )
        }
    }

    /**
     * A successful flush changes nothing visible. A failure shows a dialog saying the check-ins
     * could not be resent after the last point.
     */
    private fun resendCheckIns(orderId: String) {
        checkInProvider.flushPendingCheckIns(orderId)
            .observeOnUi()
            .withDelayedProgressDialog(context)
            .subscribe(
                { },
                {
                    val dialog = AlertDialogBuilder()
                        .setCustomContent(AlertIcon.ErrorIcon)
                        .setMessage(
                            R.string.order_details_offline_check_in_failed_to_resend_after_last_point
                        )
                        .setPositiveButton(R.string.ok, null)
                        .build()

                    DAlertDialog(context, dialog).show()
                }
            )
            .noUnsubscribe()
    }

    private fun continueActionOnAddress(addressId: String) {
        // Both the single-address path and the dialog selection land here. An id that does not
        // belong to the current model throws. The branch follows the model's type at selection
        // time, which can differ from the type when the dialog opened.
        val ready = actionButton.findActionForAddress(addressId)
            ?: throw IllegalStateException("Cannot continue action")
        when (actionButton.actionButtonType) {
            is BottomButtonAction.Skip -> {
                Analytics.logEvent(
                    OrderPointCloseButtonTap(actionButton.orderId, addressId, ready.sequence)
                )
                // For Skip, the location near the chosen address is refreshed first, then handed
                // to the activity to pick the check-in type.
                locationTrackingProvider.prepareCheckInLocation(
                    ready.addressLatitude, ready.addressLongitude
                )
                    .observeOnUi()
                    .compose(
                        DelayedProgressSingleDialogTransformer(
                            context,
                            context.getString(R.string.checkin_error_refreshing_location)
                        )
                    )
                    .subscribe(
                        { result ->
                            reportArrivalLocation(ready, result.value)
                        },
                        {
                            if (updatesEnabled) {
                                LocationErrorHandler().handleError(it, CheckInErrorPresenter(context))
                            }
                        }
                    )
                    .noUnsubscribe()
            }
            is BottomButtonAction.Wait ->
                sendAddressDepart(actionButton.orderId, addressId)
            else -> { /* do nothing */ }
        }
    }

    /**
     * Runs only after the pending check-ins have been flushed successfully, see sendAddressDepart.
     */
    private fun startAddressDepart(addressId: String, orderId: String) {
        orderExecutionManager.startDeparture(context, addressId, orderId)
    }

    private fun sendPointArrival(addressId: String, orderId: String) {
        // Arrival needs the address to exist in the current model. The analytics event is logged
        // before the location request, so it is recorded even if the location later fails.
        val ready = actionButton.findActionForAddress(addressId)
            ?: throw IllegalStateException("Cannot send point arrival")
        Analytics.logEvent(
            OrderPointArrivedButtonTapEvent(orderId, addressId, ready.sequence)
        )
        locationTrackingProvider.prepareCheckInLocation(
            ready.addressLatitude,
            ready.addressLongitude
        )
            .observeOnUi()
            .compose(
                DelayedProgressSingleDialogTransformer(
                    context,
                    context.getString(R.string.checkin_error_refreshing_location)
                )
            )
            .subscribe(
                { result ->
                    orderExecutionManager.reportArrival(context, ready, result.value)
                },
                {
                    if (updatesEnabled) {
                        LocationErrorHandler().handleError(it, CheckInErrorPresenter(context))
                    }
                }
            )
            .noUnsubscribe()
    }

    /**
     * The chosen point id goes to continueActionOnAddress, which reads actionButton at that
     * moment, not the list passed here.
     */
    private fun showAddressSelection(
        title: String,
        actionList: ArrayList<AddressAction>,
    ) {
        AddressActionSelectDialogFragment.newInstance(title, actionList).apply {
            show(
                orderDetailsActivity.supportFragmentManager,
                "address_selection"
            )
            listener =
                object : AddressSelectListener {

                    override fun onAddressSelected(pointId: String) {
                        continueActionOnAddress(pointId)
                    }
                }

        }
    }

    /**
     * The location may be null and is passed on unchanged; the activity decides how to check in.
     */
    private fun reportArrivalLocation(
        action: AddressAction,
        location: Location?,
    ) {
        orderDetailsActivity.showCheckInType(action.addressId, location)
    }

    /**
     * The click listener is cleared when the link is null or blank, so a link from an earlier
     * model can never be opened.
     */
    private fun bindAcceptRules() {
        TextViewUtils.bindText(binding.acceptRulesTextView, actionButton.acceptRulesText)
        val eulaLink = actionButton.endUserAgreementLicenseUrl
        if (eulaLink.isNullOrBlank()) {
            binding.acceptRulesTextView.setOnClickListener(null)
        } else {
            binding.acceptRulesTextView.setOnClickListener {
                openEula(eulaLink)
            }
        }
    }

    private fun openEula(eulaLink: String) {
        WebViewActivity.start(
            context, eulaLink, context.getString(R.string.activity_title_eula),
            context.getString(R.string.auth_cannot_load_eula)
        )
    }

    /**
     * Only onPrimaryAction has a no-op default. onSecondaryAction and onMiddleAction throw
     * NullPointerException unless overridden, so a callback used in states that reach them must
     * override them.
     */
    open class ActionButtonCallback {
        open fun onPrimaryAction(action: ActionButton) {}

        open fun onSecondaryAction(action: ActionButton) {
            throw NullPointerException()
        }

        open fun onMiddleAction(action: BottomButtonAction) {
            throw NullPointerException()
        }
    }
}
